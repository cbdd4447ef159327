/*
 * Edits a bar style through a row of controls: a description label, a live preview, a fill-color
 * button, a border button, a gradient checkbox and a hatching combo. setBarStyle must be called
 * before any control is used, because every listener reads and writes the field bs, which starts
 * null. The panel works on a clone, so the caller's style stays unchanged until getBarStyle hands
 * back the edited copy. Fill-color changes arrive through the IColorObserver callback update,
 * while the border button opens a modal dialog of its own. Each change ends in a deferred repaint
 * of the whole panel.
 */
package com.talriro.jfc.utility.styles;

import com.talriro.jfc.utility.JButtonPanel;
import com.talriro.jfc.utility.SomeUtilities;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.renderer.BarStyleListRenderer;
import com.talriro.jfc.utility.renderer.HatchingListRenderer;
import com.talriro.jfc.utility.styles.hatchings.AbstractHatching;
import com.talriro.jfc.utility.styles.hatchings.HatchingsFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Panel to edit a {@link BarStyle}: fill color, border style,
 * gradient and hatching.
 * 
 */
public final class BarStyleEditPanel extends JPanel implements IColorObserver {

	private static final long serialVersionUID = 1L;

	private JLabel lbText;	
	
	private ColorChooserButton btFillColor;
	private JCheckBox ckGradient;
	private ColorChooserButton btBorder;
	private JComboBox cbHatchings;
	private BarStyleListRenderer rendPanel;

	private List<AbstractHatching> hatchingChoices;
	
	/**
	 * Private clone of the style being edited; every listener reads and writes it, and getBarStyle
	 * returns this same instance.
	 */
	private BarStyle bs;
	
	public BarStyleEditPanel() {
		super();
		
		lbText = new JLabel("");
		rendPanel = new BarStyleListRenderer();
		
		btFillColor = new ColorChooserButton(UtilityLocalization.getLocalization().getLabel("bs.fill"));
		ckGradient = new JCheckBox(UtilityLocalization.getLocalization().getLabel("bs.gradient")); 
		// The false argument leaves out the color-chooser listener, so a click runs the border
		// dialog added below instead of a plain color picker.
		btBorder = new ColorChooserButton(UtilityLocalization.getLocalization().getLabel("bs.border"), false);
		
		hatchingChoices = HatchingsFactory.getAllHatchings();
		cbHatchings = new JComboBox<>(hatchingChoices.toArray());
		// Sized to the number of hatching types so the drop-down shows them all at once.
		cbHatchings.setMaximumRowCount(AbstractHatching.Type.values().length);
		Dimension dim = new Dimension(100, 20);
		cbHatchings.setMinimumSize(dim);
		cbHatchings.setPreferredSize(dim);
		cbHatchings.setMaximumSize(dim);
		cbHatchings.setRenderer(new HatchingListRenderer());
		cbHatchings.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Recolors every combo entry before the style takes the new type, so the list
				// items are drawn with the bar's current fill and border colors.
				updateHatchingsBackgroundColor(bs.getFillColor());
				updateHatchingsColor(bs.getBorderStyle().getColor());
				// setHatchingType builds a fresh hatching from the factory and gives it the
				// style's current fill color and border style.
				bs.setHatchingType(((AbstractHatching)cbHatchings.getSelectedItem()) .getType());
				repaintWholeComponent();
			}
		});
		
		adjustments();
		layoutComponents();
		
		btFillColor.addObserver(this);
		btBorder.addObserver(this);
		// Opens a modal dialog around a LineStyleEditPanel; only Ok copies the edited line style
		// back into bs.
		btBorder.addActionListener(new ActionListener() { 
			private JButtonPanel bpanel;
			private LineStyleEditPanel pnBorder;
			private JDialog d;
			public void actionPerformed(ActionEvent e) {
				Window w = SomeUtilities.getParentWindow(BarStyleEditPanel.this);
				JFrame pf = w instanceof JFrame ? (JFrame)w : null;
				JDialog pd = w instanceof JDialog ? (JDialog)w : null;
				if (pf != null) {				
					d = new JDialog(pf, UtilityLocalization.getLocalization().getLabel("bs.borderStyle"), true);
				}
				else {
					d = new JDialog(pd, UtilityLocalization.getLocalization().getLabel("bs.borderStyle"), true);
				}
				bpanel = new JButtonPanel();
				JButton btOk = bpanel.addButton("Ok");
				JButton btCancel = bpanel.addButton(UtilityLocalization.getLocalization().getLabel("cancel"));
				LineStyle border = bs.getBorderStyle();
				// The border returned here is the style's own LineStyle object, so this sets the
				// description on bs itself.
				border.setDescription(UtilityLocalization.getLocalization().getLabel("bs.borderStyle"));
				pnBorder = new LineStyleEditPanel();
				pnBorder.setLineStyle(bs.getBorderStyle());
				d.getContentPane().add(pnBorder);
                ActionListener al = new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent ae) {
						if (ae.getSource() == btOk) {
							// The line style is copied into bs before the button and the hatchings
							// are recolored, because both read the color from bs.
							bs.setBorderStyle(pnBorder.getLineStyle());
							btBorder.setBackground(bs.getBorderStyle().getColor());
							updateHatchingsColor(bs.getBorderStyle().getColor());
							d.setVisible(false);
							repaintWholeComponent();
						}
						if (ae.getSource() == btCancel) {
							d.setVisible(false);
						}
					}
				};
				bpanel.addActionListener(al);
				JRootPane rootPane = d.getRootPane();
				ActionMap am = rootPane.getActionMap();
				String key = "cancel";
				// Escape is bound through the root pane's action map to a click on Cancel, so it
				// closes the dialog the same way.
				am.put(key, new AbstractAction() {
					private static final long serialVersionUID = 1L;

					@Override
					public void actionPerformed(ActionEvent ae) {
						  btCancel.doClick();
					}
				});
	
				InputMap im = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
				im.put(KeyStroke.getKeyStroke(
						KeyEvent.VK_ESCAPE, 0), key);	
				d.getContentPane().add(pnBorder, BorderLayout.CENTER);
				d.getContentPane().add(bpanel, BorderLayout.SOUTH);
				d.pack();
				SomeUtilities.centerDialog(d);
				d.setResizable(false);
				// Blocks until the dialog is hidden, because the dialog is modal; the teardown
				// below runs only after Ok or Cancel.
				d.setVisible(true);

				pnBorder.dispose();
				bpanel.dispose();
				d.getContentPane().removeAll();
				d.getRootPane().resetKeyboardActions();
				d.getRootPane().removeAll();
				pnBorder=null;
				bpanel = null;
				d.dispose();
				d = null;
			}
		});
		ckGradient.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				bs.setGradient(ckGradient.isSelected());
				repaintWholeComponent();
			}
		});
	}

	@Override
	public void update(Color c) {
		bs.setFillColor(c);
		// Copies the checkbox state again together with the new fill color.
		bs.setGradient(ckGradient.isSelected());
		updateHatchingsBackgroundColor(c);
		repaintWholeComponent();
	}

	/**
	 * Sets the line color of every combo entry, for example after a new border color is chosen.
	 */
	private void updateHatchingsColor(Color hatchingColor) {
		for (int i=0; i<cbHatchings.getModel().getSize(); i++) {
			AbstractHatching hatching = (AbstractHatching)cbHatchings.getItemAt(i);
			hatching.getLineStyle().setColor(hatchingColor);
		}
	}
	
	private void updateHatchingsBackgroundColor(Color bkgColor) {
		for (int i=0; i<cbHatchings.getModel().getSize(); i++) {
			AbstractHatching hatching = (AbstractHatching)cbHatchings.getItemAt(i);
			hatching.setBackgroundColor(bkgColor);
		}
	}
	
	/**
	 * Gives both color buttons the wider of their two preferred widths, keeping the first button's
	 * height, so they line up.
	 */
	private void adjustments() {
		int w1 = btFillColor.getPreferredSize().width;
		int w2 = btBorder.getPreferredSize().width;
		int w  = Math.max(w1, w2);
		int h  = btFillColor.getPreferredSize().height;
		btFillColor.setPreferredSize(new Dimension(w, h));
		btBorder.setPreferredSize(new Dimension(w, h));
	}

	/**
	 * All controls go in row 0 across columns 0 to 5. Only the preview and the combo have weightx
	 * 0.5, so they share any extra width equally, and the two color buttons get a 5-pixel gap on
	 * the right.
	 */
	private void layoutComponents() {
		setLayout( new GridBagLayout() );
        GridBagConstraints gbc = new GridBagConstraints();
        
        gbc.gridy = 0;
        gbc.gridx = 0;
        add(lbText, gbc);
        gbc.fill  = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.weightx = 0.5;
        add(rendPanel, gbc);
        gbc.weightx = 0;
        gbc.insets = new Insets(0, 0, 0, 5);
        gbc.gridx = 2;
        add(btFillColor, gbc);
        gbc.gridx = 3;
        gbc.weightx = 0;
        add(btBorder, gbc);
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridx = 4;
        add(ckGradient, gbc);
        gbc.gridx = 5;
        gbc.weightx = 0.5;
        add(cbHatchings, gbc);
	}

	public void setBarStyle(BarStyle aBs) {
		// Cloning keeps the caller's instance unchanged while the user edits.
		bs = (BarStyle) aBs.clone();
		lbText.setText(bs.getDescription());
		// The label already shows the description, so the clone given to the preview is set not to
		// render it.
		bs.setDescriptionRendered(false);
		rendPanel.setBarStyle(bs);
		btFillColor.setBackground(bs.getFillColor());
		LineStyle border = bs.getBorderStyle();
		btBorder.setBackground(border.getColor());
		ckGradient.setSelected(bs.isGradient());
		AbstractHatching hatching = bs.getHatching();
		// The style's hatching takes the current colors before it is swapped into the choice list,
		// so the combo can select it and draw it to match.
		hatching.setBackgroundColor(bs.getFillColor());
		hatching.setLineStyle(bs.getBorderStyle());
		// instantiate hatchings and exchange current object by a new one created
		HatchingsFactory.reinit(hatching, hatchingChoices);
		cbHatchings.setSelectedItem(hatching);
	}

	public BarStyle getBarStyle() {
		// The label text is written back, so the returned style keeps the description shown in the
		// panel.
		bs.setDescription(lbText.getText());
		return bs;
	}

	private void repaintWholeComponent() {
		// Posted to the event queue, so the repaint runs after the current event has finished
		// changing bs.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				repaint();
			}
		});
	}

	@Override
	public void setName(String name) {	
		super.setName(name);
		// Each child gets a name derived from the panel's name; for example, the name "x" gives
		// the fill button "Barstyle_fill_x".
		btFillColor.setName("Barstyle_fill_" + name);
		btBorder.setName("Barstyle_border_" + name);
		ckGradient.setName("Barstyle_gradient_" + name);
		lbText.setName("Barstyle_description_" + name);
	}
	
	/**
	 * Releases both color buttons and the listeners on the checkbox, the combo and the panel, then
	 * empties the panel.
	 */
	public void dispose() {
		if (btFillColor!=null)
			btFillColor.dispose();
		if (btBorder!=null)
			btBorder.dispose();
		SomeUtilities.removeListeners(ckGradient);
		SomeUtilities.removeListeners(cbHatchings);
		SomeUtilities.removeCompListeners(this);
		this.removeAll();
		this.setLayout(null);
	}
	
}
