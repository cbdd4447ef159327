package com.talriro.jfc.utility;

import javax.swing.JTable;

/**
 * The interface to the classes that export the File|Print&Export functionality.
 *
 */
interface ITableExportFilter
{
	/** Return value to indicate that data passed to the filter were invalid */
	static final int	INVALID_DATA	= -1;

	/** Return value to indicate that data were accepted by the filter */
	static final int	VALID_DATA		= 0;

	/**
	 * Starts the export of the first table. This is called after the filter was
	 * selected. If the data model is null the table is empty and the return value
	 * is at least INVALID_DATA.
	 */
	int startExport(JTable table);

	/**
	 * Stops the export of the table. This is called every time the export of just
	 * one table is finished.
	 */
	int stopExport();

	/**
	 * Is called every time the column header of a table (column) has to be
	 * exported. Note that this method will be called only, if the export of headers
	 * is enabled (see {@link #isIncludeHeaders()}).
	 * 
	 * @param header specifies the header String.
	 */
	int writeHeaderEntry(Object header);

	/** Is called every time the value of a field has to be exported. */
	int writeFieldEntry(Object value);

	/**
	 * Is called every time the value of a field is exported and another field entry
	 * follows. This method can be used to export delimiters for example.
	 */
	int writeFieldSeparator();

	/** Is called before a line is written to begin a new line. */
	int beginLine();

	/** Is called after a line is written. */
	int endLine();

	/**
	 * Tells whether the filter writes column headers before the first data is
	 * written.
	 */
	boolean isIncludeHeaders();
}
