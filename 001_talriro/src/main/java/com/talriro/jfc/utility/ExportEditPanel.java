/*
 * Builds an editor panel where the user picks the output file and sets export options: header row,
 * HTML with an optional fixed column width, date format, quoting, field separator, and the strings
 * written for true and false. The chosen file can come from three places: the Select button's file
 * chooser, Enter in the file name field, or the field text read later by validateInternally. Each
 * of these sets exportFile and runs it through validateFile, which may show dialogs, create
 * missing parent folders and ask before overwriting. Once canApply sees a successful validation it
 * sets the valid flag, and no code here clears it again. Most combo boxes are read and written as
 * raw indexes; the separator index is mapped to a character through a parallel array.
 */
package com.talriro.jfc.utility;

import com.talriro.input.CamStringInputField;
import com.talriro.utility.Localization;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Editor panel for export options.
 */
class ExportEditPanel extends JPanel implements IEditorPanel {
	/** Serial UID */
	private static final long serialVersionUID = 0L;

	/** Localization */
	static private final Localization LOC = UtilityLocalization.getLocalization();

	/** Entries for the separator combo box */
	private static final String[] separatorEntries = {
			UtilityLocalization.getLocalization().getLabel("Semicolon"),
			UtilityLocalization.getLocalization().getLabel("Comma"),
			UtilityLocalization.getLocalization().getLabel("Colon"),
			UtilityLocalization.getLocalization().getLabel("tab"),
			UtilityLocalization.getLocalization().getLabel("Space") };
	/** Characters for the separators */
	private static final char[] separators = { ';', ',', ':', '\t', ' ' };
	
	private JCheckBox cbIncludeHeader = new JCheckBox();
	/**
	 * The quote entries are added at index 0 ("exp.quote.always") and index 1 ("exp.quote.sep").
	 * getQuoteStrings and setQuoteStrings work with these raw indexes.
	 */
	private JComboBox cxQuote = new JComboBox();
	private JComboBox cxSeparator = new JComboBox();
	/**
	 * The date entries are added at index 0 ("exp.date.s") and index 1 ("exp.date.i"). getDateExp
	 * and setDateExp pass these indexes through unchanged.
	 */
	private JComboBox cxDate = new JComboBox();
	private JPanel pnFile = new JPanel();
	private CamStringInputField tfFileName = new CamStringInputField();
	private JButton btSelect = new JButton();
	private JPanel pnBool = new JPanel();
	private JLabel lblTrue = new JLabel(UtilityLocalization.getLocalization()
			.getLabel("exp.true"));
	private JLabel lblFalse = new JLabel(UtilityLocalization.getLocalization()
			.getLabel("exp.false"));
	private CamStringInputField tfTrue = new CamStringInputField();
	private CamStringInputField tfFalse = new CamStringInputField();
	private JCheckBox cbHTML = new JCheckBox(UtilityLocalization.getLocalization()
			.getLabel("exp.html"));
	/**
	 * This check box is enabled only while cbHTML is checked. Disabling it does not clear its
	 * selection, so getFixedColumnWidth reports the last choice even when HTML is off.
	 */
	private JCheckBox cbFixed = new JCheckBox(UtilityLocalization.getLocalization()
			.getLabel("exp.fixed"));

	/** Complete file incl. Path and extension as selected by the user */
	private File exportFile;
	
	/** Indicates whether the data is valid */
	private boolean valid;

	/**
	 * Creates the export editor panel
	 */
	public ExportEditPanel() {
		// init gui elements
		cbIncludeHeader.setText(UtilityLocalization.getLocalization().getLabel("exp.incl"));
		cbIncludeHeader.setForeground(SystemColor.windowText);
		cbIncludeHeader.setMnemonic(UtilityLocalization.getLocalization().getLabel(
				"exp.incl.mnemo").charAt(0));
		cbIncludeHeader.setPreferredSize(new Dimension(150, 25));
		cbIncludeHeader.setMinimumSize(new Dimension(120, 25));
		cbIncludeHeader.setFont(new Font("Dialog", 0, 12));
		JLabel lbQuote = new JLabel();
		lbQuote.setText(UtilityLocalization.getLocalization().getLabel("exp.quote"));
		lbQuote.setLabelFor(cxQuote);
		lbQuote.setDisplayedMnemonic(UtilityLocalization.getLocalization().getLabel(
				"exp.quote.mnemo").charAt(0));
		JLabel lbSeparatorF = new JLabel();
		lbSeparatorF.setText(UtilityLocalization.getLocalization()
				.getLabel("exp.separator.f"));
		lbSeparatorF.setLabelFor(cxSeparator);
		lbSeparatorF.setDisplayedMnemonic(UtilityLocalization.getLocalization().getLabel(
				"exp.separator.f.mnemo").charAt(0));
		tfFileName.setPreferredSize(new Dimension(300, 25));
		tfFileName.setConsumeEnter(true);
		tfFileName.setName("FileTextField");
		tfFileName.setActionOnFocusLost(false);
		// The listener uses the event's action command as the path text and hands it to
		// tfFileName_actionPerformed for validation.
		tfFileName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ExportEditPanel.this.tfFileName_actionPerformed(e);
			}
		});
		Dimension diSelect = new Dimension(60, 25);
		btSelect.setMaximumSize(diSelect);
		btSelect.setPreferredSize(diSelect);
		btSelect.setMinimumSize(diSelect);
		btSelect.setText(UtilityLocalization.getLocalization().getLabel("exp.select"));
		btSelect.setMnemonic(UtilityLocalization.getLocalization().getLabel(
				"exp.select.mnemo").charAt(0));
		btSelect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ExportEditPanel.this.btSelect_actionPerformed();
			}
		});
		JLabel lbDate = new JLabel();
		lbDate.setText(UtilityLocalization.getLocalization().getLabel("exp.date"));
		lbDate.setLabelFor(cxDate);
		lbDate.setDisplayedMnemonic(UtilityLocalization.getLocalization().getLabel(
				"exp.date.mnemo").charAt(0));
		// The preferred, minimum and maximum sizes are all set to the same 500x400 Dimension, so
		// the panel asks for exactly that size.
		Dimension diThis = new Dimension(500, 400);
		setPreferredSize(diThis);
		setMinimumSize(diThis);
		setMaximumSize(diThis);
		setLayout(new GridBagLayout());
		Dimension diCheck = new Dimension(80, 25);
		cxDate.setForeground(SystemColor.windowText);		
		cxDate.setPreferredSize(diCheck);
		cxSeparator.setForeground(SystemColor.windowText);		
		cxSeparator.setPreferredSize(diCheck);		
		cxQuote.setForeground(SystemColor.windowText);
		cxQuote.setPreferredSize(diCheck);

		cbHTML.setMnemonic(UtilityLocalization.getLocalization().getLabel("exp.html.mnemo").charAt(0));
		// cbFixed only applies to HTML output, so checking or unchecking cbHTML enables or
		// disables it to match.
		cbHTML.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbFixed.setEnabled(cbHTML.isSelected());
			}
		});

		cbFixed.setMnemonic(UtilityLocalization.getLocalization().getLabel("exp.fixed.mnemo").charAt(0));
		cbFixed.setForeground(SystemColor.windowText);
		// The panel starts with cbFixed disabled because cbHTML starts unchecked. setUseHtml keeps
		// the two in step when the state is set from code.
		cbFixed.setEnabled(false);
		
		pnBool.setLayout(new GridBagLayout());
		tfTrue.setForeground(SystemColor.windowText);
		tfFalse.setForeground(SystemColor.windowText);
		lblFalse.setForeground(SystemColor.windowText);		
		lblTrue.setForeground(SystemColor.windowText);		
		
		pnBool.add(lblTrue, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,
						10, 10, 10), 0, 0));
		pnBool.add(tfTrue, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10), 0, 0));
		pnBool.add(lblFalse, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						10, 10, 10, 10), 0, 0));
		pnBool.add(tfFalse, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10), 0, 0));
		pnBool.setBorder(new TitledBorder(UtilityLocalization.getLocalization().getLabel(
				"exp.boolean")));

		pnFile.setLayout(new GridBagLayout());
		pnFile.add(tfFileName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 10, 10, 10), 0, 0));
		pnFile.add(btSelect, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10), 0, 0));
		pnFile.setBorder(new TitledBorder(UtilityLocalization.getLocalization().getLabel(
				"exp.file")));
		// The true/false box fills columns 1 and 2 across rows 0 to 2, to the right of the three
		// check boxes stacked in column 0.
		add(pnBool, new GridBagConstraints(1, 0, 2, 3, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10), 0, 0));
		add(cbHTML, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 30, 10, 10), 25, 0));
		add(cbFixed, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 30, 5, 10), 25, 0));
		add(cbIncludeHeader, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 30, 5, 10), 25, 0));
		add(lbDate, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 30, 10, 0), 0, 0));
		add(cxDate, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10), 0, 0));
		add(lbQuote, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 30, 10, 0), 118, 0));
		add(cxQuote, new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10), 0, 0));
		add(lbSeparatorF, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
						0, 30, 0, 0), 0, 0));
		add(cxSeparator, new GridBagConstraints(1, 5, 2, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10), 0, 0));
		// The file chooser row spans all three columns at row 6, below the date, quote and
		// separator rows.
		add(pnFile, new GridBagConstraints(0, 6, 3, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 30, 0, 0), 0, 0));

		// populate combo boxes
		cxQuote.addItem(UtilityLocalization.getLocalization().getLabel("exp.quote.always"));
		cxQuote.addItem(UtilityLocalization.getLocalization().getLabel("exp.quote.sep"));

		// The entries must stay in the same order as the separators array, because getSeparator
		// and setSeparator map between the two by position. For example, index 3 is the tab entry
		// and the '\t' character.
		for (int i = 0; i < separatorEntries.length; i++) {
			cxSeparator.addItem(separatorEntries[i]);
		}

		cxDate.addItem(UtilityLocalization.getLocalization().getLabel("exp.date.s"));
		cxDate.addItem(UtilityLocalization.getLocalization().getLabel("exp.date.i"));

	}
	
	/** Indicates whether the data is valid */
	public boolean isDataValid() {
		// This flag is set only by canApply and is never reset, so it stays true after the first
		// successful validation.
		return valid;
	}

	/**
	 * Validates the output file
	 * @return 0 if the file can be used, a non-zero value otherwise
	 */
	private int validateFile() {
		// With no file at all, the method fails quietly without showing a dialog.
		if (exportFile == null) {
			return -1;
		}

		String strTitle = LOC.getLabel("table.export.editor");

		// A path with no directory part, such as new File("out.csv"), has no parent. That case is
		// reported as an invalid path and rejected.
		File parentFolder = exportFile.getParentFile();
		if (parentFolder == null) {
			JOptionPane.showMessageDialog(
					this,
					LOC.getFormattedMessage("export.invalid_path",
							new Object[] { exportFile.getAbsolutePath() }),
					strTitle,
					JOptionPane.ERROR_MESSAGE);
			return -1;
		} else if (!parentFolder.exists()) {
			// When the parent folder is missing, the user is asked OK/Cancel. Cancel rejects the
			// file, and OK tries to create the whole folder chain with mkdirs.
			int answer = JOptionPane.showConfirmDialog(
					this,
					LOC.getFormattedMessage("export.parent_folder_does_not_exist",
							new Object[] { parentFolder.getAbsolutePath() }),
					strTitle,
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			if (answer == JOptionPane.CANCEL_OPTION) {
				return -1;
			} else if (answer == JOptionPane.OK_OPTION) {
				boolean isCreated = parentFolder.mkdirs();
				// If mkdirs returns false, no folder was created, so the file is rejected after an
				// error message.
				if (!isCreated) {
					JOptionPane.showMessageDialog(
							this,
							LOC.getFormattedMessage("export.file_not_created",
									new Object[] { parentFolder.getAbsolutePath() }),
									strTitle,
									JOptionPane.ERROR_MESSAGE);
					return -1;
				}
			}
		}

		// For an existing file, any answer other than Yes, including closing the dialog, rejects
		// it. After a Yes, the file must also be writable.
		if (exportFile.exists()) {
			String strMessage;
			int x;
			Object[] args = {
					exportFile };

			strMessage = LOC.getFormattedMessage("export.overwrite.file", args);

			x = JOptionPane.showConfirmDialog(this, strMessage, strTitle,
					JOptionPane.YES_NO_OPTION);
			if (x != JOptionPane.YES_OPTION) {
				return -1;
			}
			// The existing file is kept until the export writes over it, so a cancelled or failed
			// export leaves it as it was.
			if (!exportFile.canWrite()) {
				strMessage = LOC.getFormattedMessage("export.cannotwrite.file", args);
				JOptionPane.showMessageDialog(this, strMessage, strTitle,
						JOptionPane.ERROR_MESSAGE);
				return -1;
			}
		}

		// A result of 0 means the file may be written. Every rejecting branch above returns -1.
		return 0;
	}

	/**
	 * Opens a file dialog and validates the selected file
	 */
	private void btSelect_actionPerformed() {
		// The default Locale is changed for the whole JVM, not just this dialog. The current look
		// and feel is then applied again before the chooser is created; if that fails, the
		// exception is only printed and the chooser opens anyway.
		Locale
				.setDefault(UtilityLocalization.getLocalization()
						.getLocale());
		try {
			UIManager.setLookAndFeel(UIManager.getLookAndFeel());

		} catch (Exception exc) {
			exc.printStackTrace();
		}
		// The chooser opens at the file chosen last time, or at the platform's default folder when
		// exportFile is null.
		JFileChooser fileChooser = new JFileChooser(exportFile);
		int retval;
		int ok;
		// The dialog reopens until the user approves a file that validateFile accepts, or cancels.
		// Cancelling sets exportFile to null and ok to 0, which ends the loop.
		do {
			retval = fileChooser.showDialog(this, null);
			ok = 0;
			if (retval == JFileChooser.APPROVE_OPTION) {
				exportFile = fileChooser.getSelectedFile();
				ok = validateFile();
			} else {
				exportFile = null;
			}
		} while (ok != 0);
		// The field shows the outcome. A cancel clears the field and discards any file chosen
		// earlier.
		if (exportFile != null) {
			tfFileName.setText(exportFile.toString());
		} else {
			tfFileName.setText("");
		}
	}

	/**
	 * Validates the file
	 */
	private void tfFileName_actionPerformed(ActionEvent e) {
		// If validation fails, exportFile is cleared but the typed text stays in the field, so
		// validateInternally will check that text again later.
		exportFile = new File(e.getActionCommand());
		if (0 != validateFile()) {
			exportFile = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.talriro.jfc.utility.IEditorPanel#init()
	 */
	public void init() {
		// nothing to do
	}

	/* (non-Javadoc)
	 * @see com.talriro.jfc.utility.IEditorPanel#apply()
	 */
	public void apply() {
		// nothing to do
	}

	/* (non-Javadoc)
	 * @see com.talriro.jfc.utility.IEditorPanel#displayErrorMessage()
	 */
	public void displayErrorMessage() {
		// nothing to do
	}

	/**
	 * Validates the output file
	 * @return true if all validation is ok, false otherwise
	 */
	public boolean validateInternally() {
		// A file that is already set is accepted without calling validateFile again, so the
		// overwrite prompt is not repeated.
		if(exportFile != null) {
			return true;
		}
		
		String text = tfFileName.getText();
		
		// Null or empty text fails without any dialog. Any other text goes through the full
		// validateFile checks.
		if(null != text && 0 != text.length()) {
			exportFile = new File(text);
			if(0 == validateFile()) {
				return true;
			}

			exportFile = null;
		}
		
		return false;
	}

	/* (non-Javadoc)
	 * @see com.talriro.jfc.utility.IEditorPanel#canApply()
	 */
	public boolean canApply() {
		// valid is only ever set to true here; a failed validation leaves any earlier true value
		// as it was.
		if(validateInternally()) {
			valid = true;
		}
		return valid;
	}

	/**
	 * @return Returns the cbIncludeHeader.
	 */
	public boolean getIncludeHeaders() {
		return cbIncludeHeader.isSelected();
	}

	/**
	 * @return Returns the cbHTML.
	 */
	public boolean isUseHtml() {
		return cbHTML.isSelected();
	}


	/**
	 * @return Returns the cxQuote.
	 */
	public int getQuoteStrings() {
		return cxQuote.getSelectedIndex();
	}

	/**
	 * @return Returns the cxDate.
	 */
	public int getDateExp() {
		return cxDate.getSelectedIndex();
	}

	/**
	 * @return Returns the cxSeparator.
	 */
	public char getSeparator() {
		// addItem selects the first entry it adds, so after construction the index is at least 0.
		// For example, selecting "Comma" (index 1) returns ','.
		return separators[cxSeparator.getSelectedIndex()];
	}

	/**
	 * @return Returns the exportFile.
	 */
	public File getFile() {
		return exportFile;
	}

	/**
	 * @param selected Sets the includeheaders property
	 */
	public void setIncludeHeaders(boolean selected) {
		cbIncludeHeader.setSelected(selected);
	}

	/**
	 * @param selected Sets the usehtml property
	 */
	public void setUseHtml(boolean selected) {
		cbHTML.setSelected(selected);
		// setSelected does not fire an ActionEvent, so the listener added in the constructor would
		// not run. cbFixed is enabled here directly instead.
		cbFixed.setEnabled(selected);
	}

	/**
	 * @param selectedIndex Sets the quote string index
	 */
	public void setQuoteStrings(int selectedIndex) {
		// The index must be 0 or 1. JComboBox throws IllegalArgumentException for other values,
		// except -1, which clears the selection.
		cxQuote.setSelectedIndex(selectedIndex);
	}

	/**
	 * @param selectedIndex Sets the date export index
	 */
	public void setDateExp(int selectedIndex) {
		// The index must be 0 or 1, as for setQuoteStrings.
		cxDate.setSelectedIndex(selectedIndex);
	}

	/**
	 * @param separator Sets the separator char
	 */
	public void setSeparator(char separator) {
		// This is a linear search; for example, '\t' stops at i = 3. A character not in the array
		// leaves i at 5, which JComboBox rejects with IllegalArgumentException, so callers must
		// pass one of the five separators.
		int i = 0;
		while (i < separators.length && separators[i] != separator) {
			i++;
		}
		cxSeparator.setSelectedIndex(i);
	}

	/**
	 * @param file Sets the file
	 */
	public void setFile(File file) {
		if (file != null) {
			// Only the field text changes here; exportFile is left as it is. The text is checked
			// only when validateInternally runs while exportFile is still null, and a null
			// argument leaves the field untouched.
			tfFileName.setText(file.toString());
		}
	}

	/**
	 * Set the True-String
	 * @param t String for <b>true</b>
	 */
	public void setTrue(String t) {
		tfTrue.setText(t);
	}

	/**
	 * Set the False-String
	 * @param t String for <b>false</b>
	 */
	public void setFalse(String t) {
		tfFalse.setText(t);
	}
	
	/**
	 * @return String for <b>true</b>
	 */
	public String getTrue() {
		return tfTrue.getText();
	}

	/**
	 * @return String for <b>false</b>
	 */
	public String getFalse() {
		return tfFalse.getText();
	}

	/**
	 * @return <b>True</b> if fixed column width should be used for HTML export
	 */
	public boolean getFixedColumnWidth() {
		return cbFixed.isSelected();
	}
	
	/**
	 * Sets the fixed column width enabled
	 * @param b <b>True</b> if fixed column width should be used for HTML export
	 */
	public void setFixedColumnWidth(boolean b) {
		cbFixed.setSelected(b);
	}

	
	/* (non-Javadoc)
	 * @see com.talriro.jfc.utility.IEditorPanel#dispose()
	 */
	public void dispose() {
		// All child components are removed from the panel, and then
		// SomeUtilities.removeCompListeners is called on it.
		removeAll();
		SomeUtilities.removeCompListeners( this );
	}
	
}
