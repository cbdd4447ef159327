package com.talriro.jfc.utility;

import javax.swing.table.TableModel;

/**
 * A client implements this interface if its may provide its data container as a
 * TableModel that is exportable.
 *
 */
public interface IExportTableModelProvider {

    /**
     * Returns the model of the data container that shall be exported. Note that the
     * caller of this function is responsible for allocating and releasing the
     * resources occupied by the model.
     *
     * @return model an object that implements the interface
     */
    TableModel getExportModel() throws Exception;

}
