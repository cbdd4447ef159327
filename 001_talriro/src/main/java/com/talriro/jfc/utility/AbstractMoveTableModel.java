package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * This class provides a basic and very generic implementation of a table model that is backed by a
 * {@link CamVector} containing an entry for each row. This list is also used during data
 * manipulating operations. Although the method <i>getRow(int)</i> works
 * with <i>Object</i> instances, the internal data vector should consist of entries all of which are of one <i>specific
 * type</i> for better accessibility during other manipulating operations outside of the generic methods.<p>
 * Depending on the value of the editable flag, the table model is either "read-only" or "editable".
 */
@Deprecated
public abstract class AbstractMoveTableModel<E> extends AbstractTableModel implements IMoveTableModel<E> {

  private static final long	serialVersionUID	= 0L;

  protected CamVector<E>   data                = new CamVector<E>();

  protected boolean    editable     = false;    // true = allow to edit cells, false = no edit

  @Override
  public Class<?> getColumnClass(int c) {
    // Reads row 0 to learn the column type; with no rows or a null cell in column c it
    // falls back to Object.
    if (getRowCount() == 0) return Object.class;
    Object value = getValueAt(0, c);
    return  value == null ? Object.class : value.getClass();
  }

  @Override
  public int getRowCount() {
    return data.size();
  }

  /**
   * Sets the model allowed to be editable.
   *
   * @param pEditable	true is editable, else false.
   */
  public void setEditable(boolean pEditable) {
    this.editable = pEditable;
  }
  /**
   * Returns the flag that states if the table model instance is editable, or not.
   *
   * @return true if model is editable, else false.
   */
  public boolean isEditable() {
    return this.editable;
  }

  /**
   * Indicates whether a cell is editable. Abstract Tables are not editable.
   */
  @Override
  public boolean isCellEditable(int pRow, int pCol) {
    // Always false, whatever the editable flag holds; subclasses that honour the flag have to
    // override this.
    return false;
  }

  /**
   * Sets the value of a cell.
   *
   * @param pNew	the new value of the cell object.
   * @param pRow	row index starting with 0.
   * @param pCol	column index starting with 0.
   */
  @Override
  public void setValueAt(Object pNew, int pRow, int pCol) {
    // to be implemented for each editable table model instance...
  }

  /**
   * A null argument is swapped for an empty vector, so data is non-null again after this call and
   * row counts stay valid.
   */
  public void setDataCamVector(CamVector<E> newDataCamVector) {
    data = newDataCamVector;
    if(data == null)
      data = new CamVector<E>();
    fireTableDataChanged();
  }

  public CamVector<E> getDataCamVector() {
    return data;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object getRow(int pRow) {
    return data.elementAt(pRow);
  }

  /**
   * Adds a new row to the list.
   *  
   * @param pRow	the <i>Object</i> instance which contains all data of the line to add.
   */
  @Override
  public void addRow(E pRow) {
    data.addElement(pRow);
    int rowNum = data.size() - 1;
    // The new row is appended, so its index is size - 1; after the first add that gives 0, which
    // is the range passed to listeners.
    fireTableRowsInserted(rowNum, rowNum);
  }

  @Override
  public void removeRow(int pRow) {
    data.removeElementAt(pRow);
    // The event is fired after removal, so listeners see the shortened model when they query the
    // row count.
    fireTableRowsDeleted(pRow, pRow);
  }

  /**
   * Iterates over a copy of the listener array, so removing entries while looping does not skip
   * any.
   */
  private void removeAllTableModelListeners() {
    TableModelListener[] list = this.getTableModelListeners();
    for(int i=0; i<list.length; i++) {
      removeTableModelListener(list[i]);
    }
  }

  /**
   * Leaves data null; getRowCount and the row methods fail on a disposed model until
   * setDataCamVector is called again.
   */
  public void dispose() {
    this.removeAllTableModelListeners();
    this.data = null;
  }
}
