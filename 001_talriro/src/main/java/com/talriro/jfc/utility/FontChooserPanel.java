package com.talriro.jfc.utility;

import com.talriro.utility.Localization;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>
 * FontChooserPanel - This is a panel for choosing a font. It contains lots of
 * reusable code - listbox - name - size - italic - bold - etc. The user of this
 * class simply instantiates an instance of this panel, inserts into their own
 * container and then constructs the new Font from the data created within the
 * panel.<br>
 * This panel needs a window reference for itself so that it can dispose the
 * parent window if either Ok or Cancel are clicked.<br>
 * <br>
 * For easy client use, the clients can access the newly defined Font through<br>
 * getNewFont();<br>
 * If the user cancelled, the initial font is returned.
 * 
 * 
 */

public class FontChooserPanel extends JPanel {

	private static final long serialVersionUID = 0L;

	/**
	 * General localised strings
	 */
	private static Localization loc = UtilityLocalization.getLocalization();

	// Externally supplied Window.
	private Window parentWindow = null;

	private Font currentFont;
	private JScrollPane jScrollPane;
	private FontDisplayPanel pnFontDisplay;
	private ComponentListener reziseComponentForFocus;
	private JButton btOk;
	private JButton btCancel;
	private JList lsFonts;
	private JLabel lbSize;
	private JComboBox cbSize;
	private JCheckBox ckItalics;
	private JCheckBox ckBold;

	/**
	 * List of all system available fonts
	 */
	private DefaultListModel model = new DefaultListModel<String>();

	/*************************************************************************************************************************************
	 * Constructors
	 */

	/**
	 * Constructor
	 * 
	 * @param aParentWindow
	 * @param initialFont
	 */
	public FontChooserPanel(Window aParentWindow, Font initialFont) {

		/** keep reference to parent window */
		parentWindow = aParentWindow;

		/** Default settings */
		currentFont = initialFont;

		/** Ok and Cancel buttons */
		btOk = new JButton(loc.getMenuLabel("edit.ok"));
		btCancel = new JButton(loc.getMenuLabel("edit.cancel"));
		// Both buttons are pinned to the wider of their two preferred sizes, so they stay the same
		// width whatever the localized labels say.
		int maxW = Math.max(btOk.getPreferredSize().width, btCancel
				.getPreferredSize().width);
		int height = btOk.getPreferredSize().height;
		Dimension btDim = new Dimension(maxW, height);

		btOk.setMinimumSize(btDim);
		btOk.setPreferredSize(btDim);
		btOk.setMaximumSize(btDim);

		btCancel.setMinimumSize(btDim);
		btCancel.setPreferredSize(btDim);
		btCancel.setMaximumSize(btDim);

		JPanel pnButtons = new JPanel();
		pnButtons.setLayout(new BoxLayout(pnButtons, BoxLayout.Y_AXIS));
		pnButtons.add(btOk);
		pnButtons.add(Box.createRigidArea(new Dimension(0, 5)));
		pnButtons.add(btCancel);

		btOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				currentFont = getFont2BeDisplayed();
				// Only Ok stores the new font. Cancel and Escape close the window and leave
				// currentFont as the initial font.
				parentWindow.dispose();
			}
		});

		btCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parentWindow.dispose();
			}
		});

		// Escape cancels from anywhere in the focused window, not only when the Cancel button has
		// focus.
		btCancel.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parentWindow.dispose();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		// A list of available fonts
		Dimension dimLsFonts = new Dimension(220, 150);
		lsFonts = new JList();
		jScrollPane = new JScrollPane(lsFonts);
		jScrollPane.setMinimumSize(dimLsFonts);
		jScrollPane.setPreferredSize(dimLsFonts);
		jScrollPane.setMaximumSize(dimLsFonts);
		jScrollPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		lsFonts.setVisibleRowCount(5);
		lsFonts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lsFonts.setModel(model);

		// Font size
		lbSize = new JLabel();
		lbSize.setText(loc.getLabel("font.size"));
		// Only the first character of the localized mnemonic text is used, so an empty string
		// would throw here.
		lbSize.setDisplayedMnemonic(loc.getLabel("font.size.mne").charAt(0));

		cbSize = new JComboBox();
		lbSize.setLabelFor(cbSize);
		Dimension dimCbSize = new Dimension(50, 23);
		cbSize.setMinimumSize(dimCbSize);
		cbSize.setPreferredSize(dimCbSize);
		cbSize.setMaximumSize(dimCbSize);
		// The combo box is editable, so typed text reaches Integer.parseInt in
		// getFont2BeDisplayed. Entries must stay numeric strings.
		cbSize.setEditable(true);
		cbSize.addItem("8");
		cbSize.addItem("9");
		cbSize.addItem("10");
		cbSize.addItem("11");
		cbSize.addItem("12");
		cbSize.addItem("14");
		cbSize.addItem("16");
		cbSize.addItem("18");
		cbSize.addItem("20");
		cbSize.addItem("24");
		cbSize.addItem("28");
		cbSize.addItem("32");

		// Font style
		ckItalics = new JCheckBox(loc.getLabel("font.italic"));
		ckItalics.setMnemonic(loc.getLabel("font.italic.mne").charAt(0));
		ckBold = new JCheckBox(loc.getLabel("font.bold"));
		ckBold.setMnemonic(loc.getLabel("font.bold.mne").charAt(0));

		// Font name in the list
		String[] fontList = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getAvailableFontFamilyNames();
		for (int i = 0; i < fontList.length; i++) {
			// Empty family names are skipped so that the list has no blank rows.
			if (fontList[i].length() > 0)
				model.addElement(fontList[i]);
		}

		/** ItemListener */

		ItemListener itemListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				Font aFont = getFont2BeDisplayed();
				// pnFontDisplay is created further down, so these listeners must not fire before
				// that point. setDefaultFont runs after it for this reason.
				pnFontDisplay.setFont2BeDisplayed(aFont);
				pnFontDisplay.repaint();
			}
		};

		/** ListSelectionListener */
		ListSelectionListener lSymListSelection = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				Object object = event.getSource();
				if (object == lsFonts) {
					Font aFont = getFont2BeDisplayed();
					pnFontDisplay.setFont2BeDisplayed(aFont);
					pnFontDisplay.repaint();
				}
			}
		};

		// register listener
		lsFonts.addListSelectionListener(lSymListSelection);

		cbSize.addItemListener(itemListener);
		ckItalics.addItemListener(itemListener);
		ckBold.addItemListener(itemListener);

		// Panel to display set font
		pnFontDisplay = new FontDisplayPanel();
		pnFontDisplay.setMinimumSize(dimLsFonts);
		pnFontDisplay.setPreferredSize(dimLsFonts);
		pnFontDisplay.setMaximumSize(new Dimension(Integer.MAX_VALUE,
				dimLsFonts.height));
		JPanel pnFont = createFontPanel(dimCbSize);

		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.55;
		gbc.anchor = GridBagConstraints.WEST;
		add(jScrollPane, gbc);

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0.45;
		gbc.anchor = GridBagConstraints.EAST;
		add(pnFontDisplay, gbc);

		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		add(pnFont, gbc);

		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.EAST;
		add(pnButtons, gbc);

		// This must run after pnFontDisplay exists, because changing the selection here fires the
		// listeners above.
		setDefaultFont();
		setPanelsSize(currentFont.getSize());
		setNames();
	}

	/**
	 * createFontPanel
	 * 
	 * @param dimCbSize
	 * @return panel holding the size and style controls
	 */
	private JPanel createFontPanel(Dimension dimCbSize) {

		JPanel pnFont = new JPanel();
		pnFont.setLayout(new GridBagLayout());
		pnFont.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		pnFont.add(lbSize, gbc);
		gbc.gridx = 1;
		pnFont.add(Box.createRigidArea(dimCbSize), gbc);
		gbc.gridx = 2;
		pnFont.add(cbSize, gbc);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.ipady = 10;
		pnFont.add(ckItalics, gbc);
		gbc.gridx = 1;
		pnFont.add(Box.createRigidArea(dimCbSize), gbc);
		gbc.gridx = 2;
		pnFont.add(ckBold, gbc);
		ckItalics.setMargin(new Insets(0, 0, 0, 0));
		ckBold.setMargin(new Insets(0, 0, 0, 0));
		return pnFont;
	}

	/**
	 * Convenience function that will be used by clients of this panel, so that
	 * they might easily get the new font that the user selected.
	 * 
	 * @return newly created font
	 */
	public Font getNewFont() {
		return currentFont;
	}

	/**
	 * Set the controls to the initial font
	 */
	private void setDefaultFont() {

		String s = currentFont.getName();
		int sizeFont = currentFont.getSize();
		int styleFont = currentFont.getStyle();

		int index = findListString(lsFonts, s);
		// Try to set the initial view to that supplied by client
		if (index >= 0)
			lsFonts.setSelectedIndex(index);
		else
			lsFonts.setSelectedIndex(0);

		// Size parameter
		Integer iSize = new Integer(sizeFont);
		cbSize.setSelectedItem(iSize.toString());

		// Nice styling
		if ((styleFont & Font.BOLD) != 0)
			ckBold.setSelected(true);
		else
			ckBold.setSelected(false);

		if ((styleFont & Font.ITALIC) != 0)
			ckItalics.setSelected(true);
		else
			ckItalics.setSelected(false);

		// Scroll to the selected item once the list has been sized
		reziseComponentForFocus = new ComponentAdapter() {

			public void componentResized(ComponentEvent evt) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						int nI = lsFonts.getSelectedIndex();
						lsFonts.setSelectedIndex(nI);
						lsFonts.ensureIndexIsVisible(nI);
						lsFonts.removeComponentListener(reziseComponentForFocus);
					} // end run

				});
			}
		};
		lsFonts.addComponentListener(reziseComponentForFocus);
	}

	/**
	 * Returns the font selected, style and size
	 * 
	 * @return Font to be displayed.
	 */
	private Font getFont2BeDisplayed() {

		String fontName = (String) lsFonts.getSelectedValue();
		int index = lsFonts.getSelectedIndex();

		if (index >= 0) {
			lsFonts.setSelectedIndex(index);
			lsFonts.ensureIndexIsVisible(index);
			lsFonts.repaint();
			Rectangle rect = lsFonts.getVisibleRect();
			lsFonts.scrollRectToVisible(rect);
		}

		int fontStyle = Font.PLAIN;
		// The style is built as PLAIN, then ITALIC, then plus one for bold. This relies on
		// Font.BOLD being 1 and Font.ITALIC being 2, so bold and italic gives 3.
		if (ckItalics.isSelected())
			fontStyle = Font.ITALIC;

		if (ckBold.isSelected())
			fontStyle++;

		/** get font size string */
		String strFontSize = (String) cbSize.getSelectedItem();

		/** convert it to a number */
		int fontSize;
		try {
			fontSize = Integer.parseInt(strFontSize);
		} catch (NumberFormatException e) {
			fontSize = currentFont.getSize();
		}
		setPanelsSize(fontSize);
		return new Font(fontName, fontStyle, fontSize);
	}

	/**
	 * setPanelsSize
	 * 
	 * @param fontSize
	 */
	private void setPanelsSize(int fontSize) {

		// Set the panels sizes. Careful when fonts are getting too large...
		Dimension bigDim = new Dimension(250, 150);
		Dimension smallDim = new Dimension(170, 150);

		// Above size 20 the preview grows from 170 to 250 pixels wide so that large sample text
		// still fits. The list stays at 170.
		if (fontSize > 20) {
			pnFontDisplay.setMinimumSize(bigDim);
			pnFontDisplay.setPreferredSize(bigDim);
			jScrollPane.setMinimumSize(smallDim);
			jScrollPane.setPreferredSize(smallDim);
		} else {
			pnFontDisplay.setMinimumSize(smallDim);
			pnFontDisplay.setPreferredSize(smallDim);
			jScrollPane.setMinimumSize(smallDim);
			jScrollPane.setPreferredSize(smallDim);
		}
		revalidate();
		// The window is packed again every time the size changes.
		parentWindow.pack();
	}

	/**
	 * Utility function for finding a particular string within a list.
	 * 
	 * @param l
	 * @param s
	 * @return index where the string was found; -1 for not found.
	 */
	private int findListString(JList l, String s) {

		for (int i = 0; i < l.getModel().getSize(); i++) {
			// The match is exact and case-sensitive. getName returns the logical or face name,
			// which may not be one of the family names.
			if (s.equals(l.getModel().getElementAt(i)))
				return i;
		}
		return -1;
	}

	/*
	 * to be used for automation and/or tracking
	 */
	private void setNames() {
		if (btOk != null)
			btOk.setName("FontChooseOk");
		if (btCancel != null)
			btCancel.setName("FontChooseCancel");
		if (lsFonts != null)
			lsFonts.setName("FontList");
		if (cbSize != null)
			cbSize.setName("FontSizeCombo");

		if (ckItalics != null)
			ckItalics.setName("font.italic");
		if (ckBold != null)
			ckBold.setName("font.bold");
	}

	/**
	 * Private class which uses the font to paint a string
	 */
	private static class FontDisplayPanel extends JPanel {

		private static final long serialVersionUID = 0L;

		// Sample String
		private String displayText = UtilityLocalization.getLocalization()
				.getLabel("font.sample");

		// Font for display
		private Font font;

		/**
		 * setFont2BeDisplayed - used by the parent to set the font
		 * 
		 * @param aFont
		 */
		void setFont2BeDisplayed(Font aFont) {
			font = aFont;
		}

		/**
		 * paint - the panel. We draw the string at the vertical middle.
		 * 
		 * @param g
		 */
		public void paint(Graphics g) {

			Graphics2D g2 = (Graphics2D) g;

			Dimension dm = getSize();
			// The background is cleared by hand, because this overrides paint rather than
			// paintComponent.
			g2.setColor(SystemColor.control);
			g2.fillRect(0, 0, dm.width, dm.height);

			// set all possible rendering hints.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
					RenderingHints.VALUE_FRACTIONALMETRICS_ON);

			g2.setColor(SystemColor.controlText);

			// current font
			g2.setFont(font);

			// current font metrics for our drawing
			FontMetrics fm = this.getFontMetrics(font);

			// X position for the extreme left: most likely position for an 'I'
			int x = fm.charWidth('I');

			// y position for the vertical middle.
			int y = dm.height / 2;
			g2.drawString(displayText, x, y);
		}
	}

}
