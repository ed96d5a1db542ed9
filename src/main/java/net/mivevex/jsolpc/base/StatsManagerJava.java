/*
 * Keeps per-game statistics in a semicolon-separated text file under the work directory, one line
 * per game. readStats turns each line into a RowData through getData, and writeStats rewrites the
 * whole file through getLine, so both methods must keep the same nine-field order.
 */
package net.mivevex.jsolpc.base;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.mivevex.jsolcommon.base.StatsManager;
import net.mivevex.jsolpc.coreJava.JSol;

public class StatsManagerJava extends StatsManager {

    private final String FILENAME = "/stats/stats.txt";

    protected ArrayList<StatsManager.RowData> readStats() {
        ArrayList<StatsManager.RowData> data = 
                new ArrayList<StatsManager.RowData>();
        // A missing file yields an empty list; other read errors are logged, and the rows parsed
        // before the failure are returned.
        try (BufferedReader in = new BufferedReader(new FileReader(JSol.getWorkDir()+FILENAME))) {

            String line = in.readLine();
            while (line != null) {
                try {
                    // getData throws both for too few fields and for numbers that do not parse.
                    data.add(getData(line));
                } catch (RuntimeException ex) { // Línea incompleta: se salta, se leen las demás
                    Logger.getLogger(StatsManagerJava.class.getName()).log(Level.WARNING, line, ex);
                }
                line = in.readLine();
            }
        } catch (FileNotFoundException ex) {
            System.out.println("El fichero de estadísticas no existe");
        } catch (IOException ex) {
            Logger.getLogger(StatsManagerJava.class.getName()).log(Level.SEVERE, null, ex);
        }
        return data;
    }

    protected void writeStats(ArrayList<StatsManager.RowData> stats) {

        // FileWriter truncates the file, so any row not in the list is lost; failures, such as a
        // missing stats directory, are only logged.
        try (BufferedWriter out = new BufferedWriter(new FileWriter(JSol.getWorkDir()+FILENAME))) {

            for (StatsManager.RowData row: stats) {
                out.write(getLine(row));
                out.newLine();
            }
            out.flush();
        } catch (Exception e) {
            Logger.getLogger(StatsManagerJava.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    // Transforma una línea en un RowData
    private StatsManager.RowData getData(String line) {
        // Fields beyond the ninth are ignored. Example:
        // "Klondike;klondike;10;3;0.3;1200;450;95;80" gives total 10, success 3, sppg 0.3, best
        // time 95 and best moves 80.
        String[] items = line.split(";");
        StatsManager.RowData row = new RowData();
        row.game = items[0];
        row.family = items[1];
        row.total = Integer.parseInt(items[2]);
        row.success = Integer.parseInt(items[3]);
        row.sppg = Float.parseFloat(items[4]);
        row.secTime = Long.parseLong(items[5]);
        row.moves = Long.parseLong(items[6]);
        row.bestTime = Long.parseLong(items[7]);
        row.bestMoves = Long.parseLong(items[8]);

        return row;
    }

    // Transforma un RowData en una linea
    private String getLine(StatsManager.RowData row) {
        String line;
        String sep = ";";

        // Game and family names must not contain ';', or getData would read the fields shifted.
        line = row.game + sep + row.family + sep;
        line += String.valueOf(row.total) + sep;
        line += String.valueOf(row.success) + sep;
        line += String.valueOf(row.sppg) + sep;
        line += String.valueOf(row.secTime) + sep;
        line += String.valueOf(row.moves) + sep;
        line += String.valueOf(row.bestTime) + sep;
        line += String.valueOf(row.bestMoves);

        return line;
    }
}
