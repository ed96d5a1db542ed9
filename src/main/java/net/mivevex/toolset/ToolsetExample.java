package net.mivevex.toolset;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.mivevex.toolset.consolegui.GConsole;

/**
 * Ejemplo de uso de la libreria: SplashScreen, GConsole y SystemInfo
 */
public class ToolsetExample {

	public static void main(String[] args) throws Exception {
		// Splash con un icono, avanzando unos pasos
		String[] steps={"Cargando", "Preparando la consola", "Listo"};
		// The step count equals steps.length, so the last advance completes the splash.
		SplashScreen splash=new SplashScreen(new String[] {"example-icon.png"}, "Toolset", steps.length, SplashScreen.ICON_POLICY_SEQUENTIAL);
		for (String step : steps) {
			Thread.sleep(1000);
			splash.advance(step);
		}
		Thread.sleep(1000);
		splash.dispose();
		// Entrada y salida estandar en la consola
		GConsole.redirectStandardIO();
		// After the redirect, System.in and System.out go through the console window, so readLine
		// waits on its input.
		GConsole.showGConsole();
		SystemInfo.printInfo(System.out);
		BufferedReader in=new BufferedReader(new InputStreamReader(System.in));
		System.out.println("Escriba una linea en la entrada:");
		System.out.println("Ha escrito: "+in.readLine());
		System.out.println("Pulse Intro en la entrada para terminar");
		in.readLine();
		// Vuelta a la E/S original
		GConsole.reset();
		// Reset comes first, so output after dispose goes back to the terminal.
		GConsole.getGUI().dispose();
		System.out.println("GConsole.reset(): la salida vuelve al terminal");
	}
}
