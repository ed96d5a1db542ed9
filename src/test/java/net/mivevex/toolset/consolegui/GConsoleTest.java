/*
 * GConsole's static redirection sends System.out and System.err into a Swing text area and feeds
 * System.in from a text field; reset puts the original streams back and hides the window. All
 * tests share that static state, so each one resets in a finally block.
 */
package net.mivevex.toolset.consolegui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class GConsoleTest {

	@Test
	void redirectShowsOutputAndInputThenResetRestoresStreams() throws Exception {
		PrintStream out = System.out, err = System.err;
		InputStream in = System.in;
		GConsole.redirectStandardIO();
		GConsole.showGConsole();
		try {
			System.out.println("hola consola");
			// The empty invokeAndWait returns only after the event-thread tasks queued before it
			// have run.
			SwingUtilities.invokeAndWait(() -> { });
			assertTrue(find(GConsole.getGUI(), JTextArea.class).getText().contains("hola consola"));

			JTextField input = find(GConsole.getGUI(), JTextField.class);
			SwingUtilities.invokeAndWait(() -> { input.setText("tecleado"); input.postActionEvent(); });
			assertEquals("tecleado", new BufferedReader(new InputStreamReader(System.in)).readLine());

			// A second redirect while one is already active must throw.
			assertThrows(GConsoleException.class, GConsole::redirectStandardIO);
		} finally {
			GConsole.reset();
		}
		assertSame(out, System.out);
		assertSame(err, System.err);
		assertSame(in, System.in);
		assertFalse(GConsole.getGUI().isVisible());
	}

	@Test
	void linesPrintedBySeveralThreadsAllReachTheWindow() throws Exception {
		GConsole.redirectStandardIO();
		try {
			Thread[] threads = new Thread[4];
			for (int t = 0; t < threads.length; t++) {
				threads[t] = new Thread(() -> { for (int i = 0; i < 3000; i++) System.out.println("linea"); });
				threads[t].start();
			}
			for (Thread t : threads) t.join();
			SwingUtilities.invokeAndWait(() -> { });
			String text = find(GConsole.getGUI(), JTextArea.class).getText();
			// With the limit of -1, split keeps the trailing empty piece, so the number of pieces
			// minus one counts the lines: all 12000 must arrive whole.
			assertEquals(4 * 3000, text.split("linea\n", -1).length - 1);
		} finally {
			GConsole.reset();
			GConsole.getGUI().dispose();
		}
	}

	@Test
	void showPrintAndResetInARowNeverLockUp() {
		try {
			assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
				// 150 quick rounds of redirect, show, print and reset must finish within 60 s; the
				// preemptive timeout aborts a round that hangs.
				for (int i = 0; i < 150; i++) {
					GConsole.redirectStandardIO();
					GConsole.showGConsole();
					System.out.println("vuelta " + i);
					GConsole.reset();
					assertFalse(GConsole.getGUI().isVisible());
					GConsole.getGUI().dispose();
				}
			});
		} finally {
			GConsole.reset();
		}
	}

	/**
	 * The search goes depth-first and returns the first component of the given type, or null if
	 * there is none.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}
}
