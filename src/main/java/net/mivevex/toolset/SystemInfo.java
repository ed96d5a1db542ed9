/*
 * Prints a diagnostic report of system properties to a caller-supplied PrintStream, in four headed
 * sections: operating system, Java virtual machine, Java runtime and user environment. The only
 * method is static and the constructor is private, so the class is never instantiated.
 */
package net.mivevex.toolset;

import java.io.PrintStream;

/**
 * Informacion del sistema
 *
 * Imprime por un PrintStream informacion del sistema, util
 * para depurar errores y cosas asi
 * 
 */
public class SystemInfo {

	//No instanciable
	private SystemInfo() {
	}

	/** Imprime informacion del sistema en el PrintStream indicado */
	public static void printInfo(PrintStream out) {
		// Encabezado
		out.println("----------Informaci\u00f3n del S.O.----------");
		out.println("Arquitectura: "+System.getProperty("os.arch"));
		out.println("Nombre: "+System.getProperty("os.name"));
		out.println("Versi\u00f3n: "+System.getProperty("os.version"));
		out.println("----Datos de la M\u00e1quina Virtual Java----");
		out.println("Nombre: "+System.getProperty("java.vm.name"));
		out.println("Proveedor: "+System.getProperty("java.vm.vendor"));
		out.println("Versi\u00f3n: "+System.getProperty("java.vm.version"));
		// sun.boot.library.path is implementation-specific; where a JVM does not define it,
		// getProperty gives null and the line prints "null".
		out.println("Desde: "+System.getProperty("sun.boot.library.path"));
		out.println("---------Datos del runtime Java---------");
		out.println("Nombre: "+System.getProperty("java.runtime.name"));
		out.println("Versi\u00f3n: "+System.getProperty("java.runtime.version"));
		out.println("Carpeta: "+System.getProperty("java.home"));
		// This section includes the user name and the home and working directories, so a shared
		// report carries personal paths.
		out.println("-----------Datos del usuario------------");
		out.println("Pais: "+System.getProperty("user.country"));
		out.println("Idioma: "+System.getProperty("user.language"));
		out.println("Nombre: "+System.getProperty("user.name"));
		out.println("Zona horaria: "+System.getProperty("user.timezone"));
		out.println("Carpeta usuario: "+System.getProperty("user.home"));
		out.println("Carpeta actual: "+System.getProperty("user.dir"));
		// Ends the report with a rule; the stream is not flushed here, so when output appears
		// depends on the stream passed in.
		out.println("----------------------------------------");
	}
}
