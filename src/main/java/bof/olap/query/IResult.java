/*
 * Exposes a result's cells, axes and row and column sizes, plus insertData taking row and column
 * indexes.
 */
package bof.olap.query;

import java.util.List;

public interface IResult {

  List<ICell> getCells();

  IAxis[] getAxes();

  List<ICell> insertData(int rowIndex, int columnIndex);

  int getRowSize();

  int getColumnSize();
}
