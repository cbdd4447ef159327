package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

/**
 * Default {@link TableModel} wrapper for table models of move operation. This
 * model will be suitable if the elements of the {@link #data} are
 * implementing the {@link ICamTableEntry} interface.
 * <p>
 */
@Deprecated() 
public class DefaultMoveTableModel<E> extends AbstractMoveTableModel<E> {

  /** Use serialVersionUID for cross build serialization */
  private static final long serialVersionUID = 0L;

  private ICamTableEntry prototype;

  /**
   * The prototype supplies the column count, names and classes for all rows.
   */
  public DefaultMoveTableModel(CamVector<E> initialContent, ICamTableEntry ptype) {
    super();
    setDataCamVector(initialContent);
    prototype = ptype;
  }

  /** {@inheritDoc} */
  public Class<?> getColumnClass(int c) {
    // Column classes come from the prototype's values, so a null value there causes a
    // NullPointerException.
    return prototype.getColumnValue(c).getClass();
  }

  /** {@inheritDoc} */
  public int getColumnCount() {
    return prototype.getColumnCount();
  };

  /** {@inheritDoc} */
  public String getColumnName(int pCol) {
    return prototype.getColumnName(pCol);
  }

  /** {@inheritDoc} */
  public Object getValueAt(int pRow, int pCol) {
    // Every data element must implement ICamTableEntry or the cast fails.
    return ((ICamTableEntry) data.elementAt(pRow)).getColumnValue(pCol);
  }

  /** {@inheritDoc} */
  public boolean isCellEditable(int pRow, int pCol) {
    return ((ICamTableEntry) data.elementAt(pRow)).isColumnValueEditable(pCol);
  }

  /** {@inheritDoc} */
  public void setValueAt(Object pNew, int pRow, int pCol) {
    ((ICamTableEntry) data.elementAt(pRow)).setColumnValue(pNew, pCol);
  }
}
