package net.mivevex.jsolcommon.base;

import java.util.ArrayList;

/**
 * Clase que gestiona las estadisticas de los juegos terminados de cada
 * solitario.
 *
 * stats: array "global".
 * newGameEnded: sacar rowdata del game si ya existe o crear. Hacer el +1 y calcular total
 *   de sppg. Si "success", calcular mejor y sumar.
 *   Finalmente writeStats.
 *
 */
public abstract class StatsManager {

  /**
   * Sub-class RowData
   */
  public class RowData {
    public String game;
    public String family;
    public int total;
    public int success;
    public float sppg;
    public long secTime;
    public long moves;
    public long bestTime;
    public long bestMoves;

    public RowData(String game, String family, int total, int success, float sppg, long secTime,
                   long moves) {
      this.game = game;
      this.family = family;
      this.total = total;
      this.success = success;
      this.sppg = sppg;
      this.secTime = secTime;
      this.moves = moves;
    }

    public RowData() {}
  }


  private ArrayList<RowData> stats;

  protected abstract ArrayList<RowData> readStats();

  protected abstract void writeStats(ArrayList<RowData> statsParam);

  // @Improve que chequee el TOP 100 de cada juego



  public StatsManager() {
    // readStats runs inside this constructor, before subclass fields are initialised. It must
    // return a non-null list, because newGameEnded adds to it.
    stats = readStats();
  }


  public void newGameEnded(String game, String family, boolean success, float sppg, long time,
                           long moves) {
    // Game names are matched ignoring letter case.
    RowData rowData = getRowData(game);
    if (rowData == null) {  // New game to stats
      rowData = new RowData(game, family, 0, 0, 0, 0, 0);
      stats.add(rowData);
    }

    // Update rowData and GRand totals
    rowData.total++; // Update total
    if (success) {
      rowData.success++; // Update success
    }
    rowData.sppg = getNewSPPG(rowData, sppg); // Update average
    rowData.secTime += time; // Update ssecTime
    rowData.moves += moves; // Update moves

    // Best time // Best moves
    if (success) {
      // The first success sets both bests directly; otherwise their starting value of 0 would
      // never be beaten.
      if (rowData.success == 1) { // First one
        rowData.bestTime = time;
        rowData.bestMoves = moves;
      } else {
        if (time < rowData.bestTime) {
          rowData.bestTime = time;
        }
        if (moves < rowData.bestMoves) {
          rowData.bestMoves = moves;
        }
      }
    }

    // The whole list is written again after every finished game.
    writeStats(stats);
  }


  public ArrayList<RowData> getAll() {
    return stats;
  }


  private RowData getRowData(String game) {
    for (RowData rowData : stats) {
      if (rowData.game.equalsIgnoreCase(game)) {
        return rowData;
      }
    }
    return null;
  }


  // row.total ya incluye la partida actual
  private float getNewSPPG(RowData row, float sppg) {
    // Running mean. Example: with 3 games, a previous average of 10 and a new score of 16, the
    // result is (2*10 + 16) / 3 = 12.
    if (row.total > 1) {
      float totalPoints = (row.total - 1) * row.sppg;
      // @Improve, no se si iría mejor redondeado
      return (totalPoints + sppg) / row.total;
    }
    // On the first game the average is the score itself.
    return sppg;
  }
}
