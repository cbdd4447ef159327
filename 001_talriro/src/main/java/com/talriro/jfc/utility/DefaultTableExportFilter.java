package com.talriro.jfc.utility;

import com.talriro.utility.CamStringDecorator;
import com.talriro.utility.Localization;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;
import org.apache.log4j.helpers.Transform;

/**
 * Export filter that writes a JTable as CSV or HTML. Settings are serialized between sessions;
 * printWriter and title are transient: startExport opens the writer, setTitle sets the title.
 */
class DefaultTableExportFilter implements ITableExportFilter, Serializable {

	/**
	 * Localization for this class.
	 */
	private static final Localization LOC = UtilityLocalization
			.getLocalization();

	private static Logger log4j = Logger
			.getLogger(DefaultTableExportFilter.class);

	/**
	 * Keep this value fixed so files written by writeDefaultExportFilter stay readable after the
	 * class changes.
	 */
	static final long serialVersionUID = -5732561256017265735L;

	private static final int QUOTE_ALL_STRINGS = 0;

	private static final int QUOTE_SEP_STRINGS = 1;

	private static final int DATE_AS_STRING = 0;

	private static final int DATE_AS_LONG = 1;

	// Default values for export editor params

	private boolean includeHeaders = false;

	private char separator = ',';

	private int quoteStrings = QUOTE_ALL_STRINGS;

	private int dateExp = DATE_AS_STRING;

	private File file = null;

	private boolean html;

	/**
	 * Labels fetched at construction; an empty value makes getStringFrom return null for that
	 * boolean, giving an empty cell.
	 */
	private String trueRep = UtilityLocalization.getLocalization().getLabel(
			"true");

	private String falseRep = UtilityLocalization.getLocalization().getLabel(
			"false");

	private boolean fixedCols;

	private transient PrintWriter printWriter;

	private transient String title;

	public void setTitle(String strTitle) {
		this.title = strTitle;
	}

	/**
	 * Returns 0 when the writer is open and -1 when the dialog is left invalid or the file cannot
	 * be opened. The other write methods assume a 0 result, since printWriter stays null
	 * otherwise.
	 */
	public int startExport(JTable table) {
		ExportEditPanel eep = new ExportEditPanel();
		// The dialog has its own title, so the title set for the export is kept for the heading.
		String dlgTitle = UtilityLocalization.getLocalization().getLabel(
				"table.export.editor");

		Frame f = SomeUtilities.getParentFrame(table);

		OkApplyCancelDialog editDialog = new OkApplyCancelDialog(f, dlgTitle, eep,
				false);
		// * need this to initialize defaults correctly
		eep.setIncludeHeaders(this.includeHeaders);
		// Pushing the stored settings into the panel before showing it makes the dialog reopen
		// with the last used values.
		eep.setSeparator(this.separator);
		eep.setQuoteStrings(this.quoteStrings);
		eep.setDateExp(this.dateExp);
		eep.setFile(file);
		eep.setUseHtml(this.html);
		eep.setTrue(trueRep);
		eep.setFalse(falseRep);
		eep.setFixedColumnWidth(fixedCols);
		editDialog.setVisible(true);
		// Nothing is stored back when the data is invalid, so a cancelled dialog keeps the
		// previous settings.
		if (!eep.isDataValid()) {
			return -1;
		}
		// * need this to save init param of the default object for next time
		this.includeHeaders = eep.getIncludeHeaders();
		this.separator = eep.getSeparator();
		this.quoteStrings = eep.getQuoteStrings();
		this.dateExp = eep.getDateExp();
		this.file = eep.getFile();
		this.html = eep.isUseHtml();
		this.trueRep = eep.getTrue();
		this.falseRep = eep.getFalse();
		this.fixedCols = eep.getFixedColumnWidth();

		try {
			// Opening the file truncates any existing contents.
			this.printWriter = new PrintWriter(new FileWriter(file));
			/* do initial tags, if html */
			if (html) {
				/* Write beginning html tag */
				this.printWriter.println("<html> ");

				/* Write beginning body tag */
				this.printWriter.println("<body> ");
				
				/* print title if there is one */
				if (title != null) {
					printWriter.println("<center><h1>");
					printWriter.println(title);
					printWriter.println("</h1></center>");
				}
				
				/* Write beginning table tag */
				this.printWriter.println("<table border=\"1\"  width=\"100%\">");
				
				if (fixedCols) {
					// Every column gets the same width of 100, spanning the table's column count
					// at this moment.
					this.printWriter.println("<colgroup width=\"100\" span=\""+ table.getColumnCount() + "\">");
					this.printWriter.println ("</colgroup>");
				}

			}
			return 0;

		} catch (IOException e) {
			JOptionPane.showMessageDialog(f, LOC.getFormattedMessage(
					"export.printer_writer_not_created", new Object[] {
							file.getAbsolutePath() }), dlgTitle,
					JOptionPane.ERROR_MESSAGE);
			return -1;

		}

	}

	/**
	 * Must run after startExport returned 0; in HTML mode it closes the table, body and html tags
	 * opened there.
	 */
	public int stopExport() {
		if (html) {
			/* write closing tags */
			printWriter.println("</table>");
			printWriter.println("</body> ");
			printWriter.println("</html> ");
		}
		/* close and flush the printWriter */
		printWriter.flush();
		printWriter.close();
		
		return 0;
	}

	/**
	 * Does nothing unless headers are included, so callers may call it unconditionally.
	 */
	public int writeHeaderEntry(Object o) {
		/* if include headers, get string and write it to file writer */
		if (includeHeaders) {
			if (html) {
				printWriter.print("<td><b>");
			}
			writeHeaderStringOfObject(o, printWriter);
			if (html) {
				printWriter.print("</b></td>");
			}
		}
		return 0;
	}

	/*
	 * do everything to get string from object and to print it in the file
	 * writer Then return the string written.
	 */
	private String writeHeaderStringOfObject(Object o, PrintWriter aPrintiWriter) {
		// getHeaderString never returns null, because a null header becomes "", so the print below
		// always runs.
		String quotedString = getHeaderString(o);
		if (quotedString != null) {
			aPrintiWriter.print(html ? Transform.escapeTags(quotedString) : quotedString);
		}
		return quotedString;
	}

	/*
	 * do everything to get a string of object, decorate it and return it
	 */
	private String getHeaderString(Object o)  {
		if (o == null)
			return "";

		String outputString = o.toString();

		// Add quotation marks to handle values containing commas
		String quotedString =  CamStringDecorator.encodeCSV(outputString, QUOTE_ALL_STRINGS,separator);
		return quotedString;
	}

	public int writeFieldEntry(Object anObj) {
		writeField(anObj, quoteStrings,printWriter);
		return 0;
	}

	/*
	 * do everything to get string from object and to print it in the file
	 * writer Then return the string written.
	 */
	private String writeField(Object o, int quotingType, PrintWriter aPrintiWriter) {
		String str = getString(o, quotingType);
		if (html) {
			aPrintiWriter.print("<td>");
		}
		// A null value still gives a cell: &nbsp; keeps empty HTML cells visible, while CSV writes
		// nothing between the separators.
		if (str == null) {
			// write an empty cell --> good for html, will not have influence
			// for csv
			if (html) {
				aPrintiWriter.print("&nbsp;");
			}
		} else {
			aPrintiWriter.print(html ? Transform.escapeTags(str) : str);
		}
		if (html) {
			aPrintiWriter.print("</td>");
		}
		return str;
	}

	// / do everything to get a string of object, decorate it and return it
	private String getString(Object o, int quotingType)  {
		// get string representation of object
		String str = getStringFrom(o);
		String quotedStr = CamStringDecorator.encodeCSV(str, quotingType,separator);
		return quotedStr;
	}

	// / get the string representation depending on the type
	private String getStringFrom(Object o) {
		String output = null;

		if (o == null)
			return null;
		// Calendar is checked before Date because it is not a Date subclass and needs getTime()
		// first.
		if (o instanceof Calendar) {
			// convert to Date, then toString
			Date date = ((Calendar) o).getTime();
			output = date.toString();
		} else if (o instanceof Boolean) {
			boolean b = ((Boolean) o).booleanValue();
			if (trueRep.length() != 0 && b)
				output = trueRep;
			else if (falseRep.length() != 0 && !b)
				output = falseRep;
		} else if (o instanceof java.util.Date) {
			Date date = (java.util.Date) o;
			switch (dateExp) {
			case DATE_AS_LONG: {
				// DATE_AS_LONG writes epoch milliseconds, so 1000 ms past the epoch is written as
				// "1000".
				output = Long.valueOf(date.getTime()).toString();
				break;
			}
			case DATE_AS_STRING: {
				output = DateFormat.getDateTimeInstance().format(date);
				break;
			}
			// An unknown dateExp leaves output null, which is written as an empty cell.
			default:
				break;
			}

		} else if (o instanceof String) {
			output = (String) o;
		} else {
			output = o.toString();
		}
		return output;
	}

	public int writeFieldSeparator() {
		// HTML cells are split by td tags, so the separator is written only in CSV mode.
		if (!html) {

			printWriter.print(separator);
		}
		return 0;
	}

	public int beginLine() {
		if (html) {
			printWriter.print("<tr>");
		}

		return 0;
	}

	public int endLine() {
		if (html) {
			printWriter.print("</tr>");
		}
		// A newline ends every row in both modes.
		printWriter.println();
		return 0;
	}

	public boolean isIncludeHeaders() {
		return includeHeaders;
	}

	/**
	 * Writes the settings to baseName + "_expdlg.ser". Open and write errors are swallowed, but a
	 * failed close throws a RuntimeException.
	 */
	public static void writeDefaultExportFilter(DefaultTableExportFilter eep,
			String baseName) {
		// Output the object to a file
		ObjectOutputStream out = null;
		File serializationFile = new File(baseName + "_expdlg.ser");
		try {
			out = new ObjectOutputStream(new FileOutputStream(
					serializationFile));

			out.writeObject(eep);
		} catch (FileNotFoundException e) {
			// saving the settings is optional, failures are ignored
		} catch (IOException e) {
			// saving the settings is optional, failures are ignored
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				throw new RuntimeException("The file "
						+ serializationFile.getName() + " cannot be closed.", e);
			}
		}

	}

	/**
	 * Retrieve last dialog parameters. This part provide a way to read fields
	 * from a serilized file.
	 */
	public static DefaultTableExportFilter readDefaultExportFilter(
			String baseName) {
		// Never returns null: on a missing file, a read error or an unknown class, a new instance
		// with the default settings is returned.
		String fileName = baseName + "_expdlg.ser";
		File serializationFile = new File(fileName);
		ObjectInputStream in = null;
		DefaultTableExportFilter eep = null;
		try {
			in = new ObjectInputStream(new FileInputStream(serializationFile));
			eep = (DefaultTableExportFilter) in.readObject();
			// Treat quoting type 2 as QUOTE_SEP_STRINGS
			if (eep.quoteStrings == 2) {
				eep.quoteStrings = DefaultTableExportFilter.QUOTE_SEP_STRINGS;
			}
		} catch (FileNotFoundException e) {
			log4j.warn("Unable to find serialization file " + fileName, e);
		} catch (IOException e) {
			log4j.warn("Unable to read serialization file " + fileName, e);
		} catch (ClassNotFoundException e) {
			log4j.warn("Unable to read object input stream for file "
					+ fileName, e);
		} finally {

			if (eep == null) {
				eep = new DefaultTableExportFilter();
			}
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				log4j.warn("Unable to close object input stream for file "
						+ fileName, e);
			}
		}
		return eep;
	}

}
