/*
 * Edits one LineStyle through a single row of controls: a label holding the description, a combo
 * of style choices, a thickness combo and a colour button. The panel keeps no copy of the values;
 * listeners on both combos and the colour button's observer callback write each change straight
 * into the LineStyle given to setLineStyle. After each thickness or colour change,
 * LineStyle.reinit is run on the shared choice list and the style combo is repainted, so its
 * entries are drawn with the current thickness and colour. setLineStyle must be called before any
 * control fires, since lineStyle starts null, and getLineStyle copies the label text back as the
 * description before returning the same object.
 */
package com.talriro.jfc.utility.styles;

import com.talriro.jfc.utility.SomeUtilities;
import com.talriro.jfc.utility.renderer.LineStyleListRenderer;
import com.talriro.utility.LocalizedMenuText;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LineStyleEditPanel extends JPanel implements IColorObserver {
	private static final long serialVersionUID = 1L;

	private static final Dimension LB_DEFAULT_DIM = new Dimension(50, 20);
	private static final Dimension CB_STYLES_DEFAULT_DIM = new Dimension(100, 20);
	private static final Dimension CB_THICKNESS_DEFAULT_DIM = new Dimension(100, 20);
	private static final Dimension BT_COLOR_DEFAULT_DIM = new Dimension(40, 20);

	/**
	 * Ordinals give the slot of each control in the size arrays: LB_DESCR 0, CB_STYLES 1,
	 * CB_THICKNESS 2, BT_COLOR 3.
	 */
	public static enum COMPS {
		LB_DESCR, CB_STYLES, CB_THICKNESS, BT_COLOR;
	}

	/**
	 * Bit flags that can be OR-ed together for getSize and setSize.
	 */
	public static final int MIN_SIZE = 0x0001; // 0000 0001 or 1
	public static final int PREF_SIZE = 0x0002; // 0000 0010 or 2
	public static final int MAX_SIZE = 0x0004; // 0000 0100 or 4

	private JLabel lbText = new JLabel();
	private JComboBox cbStyle = new JComboBox();
	private JComboBox cbThickness;
	private ColorChooserButton btColor;
	/**
	 * Field initializers run in textual order, so cbStyle already exists when it is passed to
	 * LineStyle.init here, before the constructor body runs.
	 */
	private List<LineStyle> lsChoices = LineStyle.init(cbStyle);

	private LineStyle lineStyle; // NOT for listening of the editing list item

	public LineStyleEditPanel() {
		this(null);
	}

	public LineStyleEditPanel(Dimension[] dims) {
		cbStyle.setRenderer(new LineStyleListRenderer());
		// Copies only the style of the picked entry into the edited lineStyle; the entry object
		// itself is never stored.
		cbStyle.addActionListener(new ActionListener() {  // Glue for lineStyle obj
			public void actionPerformed(ActionEvent ev) {
				LineStyle newLs = (LineStyle)cbStyle.getSelectedItem();
				lineStyle.setStyle(newLs.getStyle());
			}
		});
		cbThickness = new JComboBox();
		cbThickness.addItem(RenderedSymbol.Thickness.THIN);
		cbThickness.addItem(RenderedSymbol.Thickness.MEDIUM);
		cbThickness.addItem(RenderedSymbol.Thickness.THICK);

		btColor = new ColorChooserButton();
		btColor.addObserver(this);
		cbThickness.addActionListener(new ActionListener() { // Thickness refr.
			public void actionPerformed(ActionEvent ev) {
				RenderedSymbol.Thickness t = (RenderedSymbol.Thickness)cbThickness.getSelectedItem();
				lineStyle.setThickness(t);
				// Rebuilds the choice entries from the edited style so the style previews show the
				// new thickness.
				LineStyle.reinit(lineStyle, lsChoices);
				cbStyle.repaint();
			}
		});
		// The value 7 applies the same dims array as minimum, preferred and maximum size; with the
		// default constructor dims is null, so every control gets its default dimension.
		setSize(dims, MIN_SIZE | PREF_SIZE | MAX_SIZE);

		// One row: the label has no fill, the two combos stretch and share extra width equally at
		// weight 0.35 each, and the colour button keeps its size because its weight is reset to 0.
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.gridy = 0;
		gbc.gridx = 0;
  		add(lbText, gbc);
  		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.35;
		gbc.gridx = 1;
		add(cbStyle, gbc);
		gbc.gridx = 2;
		add(cbThickness, gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.gridx = 3;
  		add(btColor, gbc);
	}

	/**
	 * Called by btColor, which the constructor registers this panel with; the colour goes into
	 * lineStyle and the previews are rebuilt just as for a thickness change.
	 */
	public void update(Color c) { // Observer callback
		lineStyle.setColor(c);
		LineStyle.reinit(lineStyle, lsChoices);
		cbStyle.repaint();
	}

	public void setMnemonic(char cMne) {
		lbText.setDisplayedMnemonic(cMne);
		// Pressing the mnemonic moves focus to the style combo, not to the label.
		lbText.setLabelFor(cbStyle);
	}

	public void setLabelText(String newText) {
		lbText.setText(newText);
	}

	public void setLabelText(LocalizedMenuText lmt) {
		if(lmt == null) {
			throw new IllegalArgumentException("Expected arg. lmt not null. Found null!");
		}
		// Sets the mnemonic as well as the text, which the String overload does not.
		lbText.setText(lmt.getLabel());
		setMnemonic(lmt.getMnemonic());
	}

	public void setLineStyle(LineStyle ls) {
		// lineStyle must be assigned first, because the setSelectedItem calls below can fire the
		// combo listeners, and those write into lineStyle.
		lineStyle = ls;
		lbText.setText(lineStyle.getDescription());
		cbThickness.setSelectedItem(lineStyle.getThickness());
		btColor.setBackground(lineStyle.getColor());
		LineStyle.reinit(lineStyle, lsChoices); // re-init desc.
		cbStyle.setSelectedItem(lineStyle);
		cbStyle.repaint();
	}

	public LineStyle getLineStyle() {
		// The label may have been changed through setLabelText, so its text overwrites the
		// description that setLineStyle put there.
		lineStyle.setDescription(lbText.getText());
		return lineStyle;
	}

	/**
	 * Only one size kind is returned, tested in the order MIN, PREF, MAX; for example 6 (PREF |
	 * MAX) gives the preferred sizes and 0 gives null. The array is indexed by COMPS ordinal.
	 */
	public Dimension[] getSize(int whichSize) {
		if((whichSize & MIN_SIZE)==MIN_SIZE) {
			Dimension[] minDimens = new Dimension[COMPS.values().length];
			minDimens[COMPS.LB_DESCR.ordinal()] = lbText.getMinimumSize();
			minDimens[COMPS.CB_STYLES.ordinal()] = cbStyle.getMinimumSize();
			minDimens[COMPS.CB_THICKNESS.ordinal()] = cbThickness.getMinimumSize();
			minDimens[COMPS.BT_COLOR.ordinal()] = btColor.getMinimumSize();
			return minDimens;
		} else if((whichSize & PREF_SIZE)==PREF_SIZE) {
			Dimension[] prefDimens = new Dimension[COMPS.values().length];
			prefDimens[COMPS.LB_DESCR.ordinal()] = lbText.getPreferredSize();
			prefDimens[COMPS.CB_STYLES.ordinal()] = cbStyle.getPreferredSize();
			prefDimens[COMPS.CB_THICKNESS.ordinal()] = cbThickness.getPreferredSize();
			prefDimens[COMPS.BT_COLOR.ordinal()] = btColor.getPreferredSize();
		    return prefDimens;
		} else if((whichSize & MAX_SIZE)==MAX_SIZE) {
			Dimension[] maxDimens = new Dimension[COMPS.values().length];
			maxDimens[COMPS.LB_DESCR.ordinal()] = lbText.getMaximumSize();
			maxDimens[COMPS.CB_STYLES.ordinal()] = cbStyle.getMaximumSize();
			maxDimens[COMPS.CB_THICKNESS.ordinal()] = cbThickness.getMaximumSize();
			maxDimens[COMPS.BT_COLOR.ordinal()] = btColor.getMaximumSize();
			return maxDimens;
		}
		return null;
	}

	/**
	 * Unlike getSize, every flag that is set is applied. Any control with no usable entry (dimens
	 * null, too short, or a null slot) gets its default; for example a two-element array sizes the
	 * label and style combo from the array and the thickness combo and button from the defaults.
	 */
	public void setSize(Dimension[] dimens, int whichSize) {
		if((whichSize & MIN_SIZE)==MIN_SIZE) {
			if(dimens == null || dimens.length <= COMPS.LB_DESCR.ordinal() ||
					dimens[COMPS.LB_DESCR.ordinal()] == null)
				lbText.setMinimumSize(LB_DEFAULT_DIM);
			else
				lbText.setMinimumSize(dimens[COMPS.LB_DESCR.ordinal()]);

			if(dimens == null || dimens.length <= COMPS.CB_STYLES.ordinal() ||
					dimens[COMPS.CB_STYLES.ordinal()] == null)
				cbStyle.setMinimumSize(CB_STYLES_DEFAULT_DIM);
			else
				cbStyle.setMinimumSize(dimens[COMPS.CB_STYLES.ordinal()]);

			if(dimens == null || dimens.length <= COMPS.CB_THICKNESS.ordinal() ||
					dimens[COMPS.CB_THICKNESS.ordinal()] == null)
				cbThickness.setMinimumSize(CB_THICKNESS_DEFAULT_DIM);
			else
				cbThickness.setMinimumSize(dimens[COMPS.CB_THICKNESS.ordinal()]);

			if(dimens == null || dimens.length <= COMPS.BT_COLOR.ordinal() ||
					dimens[COMPS.BT_COLOR.ordinal()] == null)
				btColor.setMinimumSize(BT_COLOR_DEFAULT_DIM);
			else
				btColor.setMinimumSize(dimens[COMPS.BT_COLOR.ordinal()]);
		}
		if((whichSize & PREF_SIZE)==PREF_SIZE) {
			if(dimens == null || dimens.length <= COMPS.LB_DESCR.ordinal() ||
					dimens[COMPS.LB_DESCR.ordinal()] == null)
				lbText.setPreferredSize(LB_DEFAULT_DIM);
			else
				lbText.setPreferredSize(dimens[COMPS.LB_DESCR.ordinal()]);

			if(dimens == null || dimens.length <= COMPS.CB_STYLES.ordinal() ||
					dimens[COMPS.CB_STYLES.ordinal()] == null)
				cbStyle.setPreferredSize(CB_STYLES_DEFAULT_DIM);
			else
				cbStyle.setPreferredSize(dimens[COMPS.CB_STYLES.ordinal()]);

			if(dimens == null || dimens.length <= COMPS.CB_THICKNESS.ordinal() ||
					dimens[COMPS.CB_THICKNESS.ordinal()] == null)
				cbThickness.setPreferredSize(CB_THICKNESS_DEFAULT_DIM);
			else
				cbThickness.setPreferredSize(dimens[COMPS.CB_THICKNESS.ordinal()]);

			if(dimens == null || dimens.length <= COMPS.BT_COLOR.ordinal() ||
					dimens[COMPS.BT_COLOR.ordinal()] == null)
				btColor.setPreferredSize(BT_COLOR_DEFAULT_DIM);
			else
				btColor.setPreferredSize(dimens[COMPS.BT_COLOR.ordinal()]);
		}
		if((whichSize & MAX_SIZE)==MAX_SIZE) {
			if(dimens == null || dimens.length <= COMPS.LB_DESCR.ordinal() ||
					dimens[COMPS.LB_DESCR.ordinal()] == null)
				lbText.setMaximumSize(LB_DEFAULT_DIM);
			else
				lbText.setMaximumSize(dimens[COMPS.LB_DESCR.ordinal()]);

			if(dimens == null || dimens.length <= COMPS.CB_STYLES.ordinal() ||
					dimens[COMPS.CB_STYLES.ordinal()] == null)
				cbStyle.setMaximumSize(CB_STYLES_DEFAULT_DIM);
			else
				cbStyle.setMaximumSize(dimens[COMPS.CB_STYLES.ordinal()]);

			if(dimens == null || dimens.length <= COMPS.CB_THICKNESS.ordinal() ||
					dimens[COMPS.CB_THICKNESS.ordinal()] == null)
				cbThickness.setMaximumSize(CB_THICKNESS_DEFAULT_DIM);
			else
				cbThickness.setMaximumSize(dimens[COMPS.CB_THICKNESS.ordinal()]);

			if(dimens == null || dimens.length <= COMPS.BT_COLOR.ordinal() ||
					dimens[COMPS.BT_COLOR.ordinal()] == null)
				btColor.setMaximumSize(BT_COLOR_DEFAULT_DIM);
			else
				btColor.setMaximumSize(dimens[COMPS.BT_COLOR.ordinal()]);
		}
	}

	/**
	 * Passing true disables the controls, and false enables them. The label is not affected.
	 */
	public void setReadOnly(boolean state) {
		cbStyle.setEnabled(!state);
		cbThickness.setEnabled(!state);
		btColor.setEnabled(!state);
	}

    @Override
    public void setName(String name) {
		super.setName(name);
		// Children take a fixed prefix plus the panel name; for example the name "grid" gives
		// "Linestyle_Thickness_grid".
		cbStyle.setName("Linestyle_Sytle_"+name);
		cbThickness.setName("Linestyle_Thickness_"+name);
		btColor.setName("Linestyle_Color_"+name);
    }

	public void dispose() {
		SomeUtilities.removeListeners(btColor);
		SomeUtilities.removeListeners(cbThickness);
		SomeUtilities.removeCompListeners(LineStyleEditPanel.this);

	    // The panel is removed as an observer before the button is disposed, so the button cannot
	    // call update during or after its own teardown.
	    if(btColor != null) {
	    	btColor.removeObserver(this);
	    	btColor.dispose();
	    }
		btColor = null;

		// Removes the child components and the layout, leaving the panel empty.
		removeAll();
		setLayout(null);
	}
}
