/*
 * Supplies a table cell editor and a renderer component chosen by selection and focus state.
 */
package com.talriro.jfc.utility;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

public interface RenderingEntry
{
	public TableCellEditor getEditor();
	public JComponent	   getRenderer( boolean selected, boolean keyFocus );
}
