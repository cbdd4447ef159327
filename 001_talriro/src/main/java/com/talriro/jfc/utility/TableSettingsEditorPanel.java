/*
 * Lets the user edit a table view's row height, grid lines and grid color, default font,
 * foreground and background colors, tooltips and optionally save-on-exit, and writes the edits
 * back to the view's user-defined TableSettings. The constructor reads two settings objects from
 * the CamTableViewPanel: the user settings, which are edited, and the fixed settings from the
 * table model's prototype, whose non-null values lock the matching controls. jbInit builds and
 * lays out the controls, init loads the current values and disables locked controls, canApply
 * validates the row height, and apply copies every enabled control into the user settings before
 * handing both objects to the table view. Chosen colors and the font are held on small sample
 * labels until apply reads them back. dispose detaches listeners and drops the references, so no
 * other method may be called after it.
 */
package com.talriro.jfc.utility;

import com.talriro.utility.Localization;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

class TableSettingsEditorPanel extends JPanel implements IEditorPanel
{
    private static final long serialVersionUID = 1L;
    /**
     * Captured once when the class is loaded; a later UtilityLocalization.setLocale replaces the
     * shared object but this field keeps the one obtained first, so labels here stay in the
     * earlier language.
     */
    private static final Localization LOC = UtilityLocalization.getLocalization();
    private JComboBox comboRowHeight = new JComboBox();
    private JButton btFgColor = new JButton();
    private JButton btBgColor = new JButton();
    private JButton btGridColor = new JButton();
    private JButton btFont = new JButton();
    private JCheckBox cbHGrid = new JCheckBox();
    private JCheckBox cbVGrid = new JCheckBox();
    private JCheckBox cbTooltip = new JCheckBox();
    private JCheckBox cbSaveOnExit = null;
    private JLabel jLabelFont = new JLabel();
    private JLabel jLabelBack = new JLabel();
    private JLabel jLabelFore = new JLabel();
    private JLabel jLabelRow = new JLabel();
    private JLabel jLabelGrid = new JLabel();
    private CamTableViewPanel<?> ctvp;
    private TableSettings userSettings;
    private TableSettings fixedSettings;

    public TableSettingsEditorPanel(CamTableViewPanel<?> aCtvp)
    {
        ctvp = aCtvp;
        userSettings = ctvp.getTableView().getUserDefinedTableSettings();
        // The table model must implement ICamTableModel or this cast throws ClassCastException. A
        // null result is allowed: init treats null fixed settings as nothing locked.
        fixedSettings = ((ICamTableModel) ctvp.getTableView().getModel()).getPrototype().getTableSettings();
        // Must run after userSettings is assigned, because jbInit reads the initial sample colors
        // from it.
        jbInit();
        setNames();
    }

    private void jbInit()
    {
        this.setLayout(new GridBagLayout());

        // create the components
        comboRowHeight.setForeground(SystemColor.windowText);
        comboRowHeight.setPreferredSize(new Dimension(50, 24));
        // Editable so any height can be typed in. Typed text is only parsed in canApply(), which
        // rejects invalid input, and apply().
        comboRowHeight.setEditable(true);
        comboRowHeight.addItem("10");
        comboRowHeight.addItem("12");
        comboRowHeight.addItem("14");
        comboRowHeight.addItem("15");
        comboRowHeight.addItem("16");
        comboRowHeight.addItem("18");
        comboRowHeight.addItem("20");
        comboRowHeight.addItem("25");
        comboRowHeight.addItem("30");


        btFont.setForeground(SystemColor.windowText);
        btFont.setPreferredSize(new Dimension(150, 23));
        btFont.setText(LOC.getLabel("table.set.font"));


        // Each mnemonic is the first character of a localized label, so every mnemonic label must
        // be non-empty or charAt(0) throws StringIndexOutOfBoundsException.
        btFont.setMnemonic(LOC.getLabel("table.set.font.mnemo").charAt(0));
        btFont.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Null when the panel is not inside a JDialog.
                JDialog parentDialog = (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, TableSettingsEditorPanel.this);
                String fontChooserTitle = LOC.getLabel("table.set.font.title");
                FontChooser fc = new FontChooser(parentDialog, fontChooserTitle, true, jLabelFont.getFont());
                fc.pack();
                SomeUtilities.centerDialog(fc);
                fc.setVisible(true);
                // Only the sample label changes here; the chosen font reaches the settings when
                // apply reads jLabelFont.getFont().
                if (fc.getFont() != null)
                {
                    jLabelFont.setFont(fc.getPanel().getNewFont());
                    jLabelFont.repaint();
                }
            }
        });

        btBgColor.setForeground(SystemColor.windowText);
        btBgColor.setPreferredSize(new Dimension(150, 23));
        btBgColor.setText(LOC.getLabel("table.set.back"));
        btBgColor.setMnemonic(LOC.getLabel("table.set.back.mnemo").charAt(0));
        btBgColor.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // showDialog returns null on cancel, which leaves the sample label and so the
                // later applied value unchanged.
                Color c = JColorChooser.showDialog(TableSettingsEditorPanel.this, LOC.getLabel("table.set.back.title"), jLabelBack.getBackground());
                if (c != null)
                {
                    jLabelBack.setBackground(c);
                    jLabelBack.repaint();
                }
            }
        });

        btFgColor.setForeground(SystemColor.windowText);
        btFgColor.setPreferredSize(new Dimension(170, 23));
        btFgColor.setText(LOC.getLabel("table.set.fore"));
        btFgColor.setMnemonic(LOC.getLabel("table.set.fore.mnemo").charAt(0));
        btFgColor.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The foreground color is stored as the sample label's background so the swatch
                // shows the color itself; apply reads it back with getBackground, not
                // getForeground.
                Color c = JColorChooser.showDialog(TableSettingsEditorPanel.this, LOC.getLabel("table.set.fore.title"), jLabelFore.getBackground());
                if (c != null)
                {
                    jLabelFore.setBackground(c);
                    jLabelFore.repaint();
                }
            }
        });


        btGridColor.setForeground(SystemColor.windowText);
        btGridColor.setPreferredSize(new Dimension(150, 23));
        btGridColor.setText(LOC.getLabel("table.set.grid"));
        btGridColor.setMnemonic(LOC.getLabel("table.set.grid.mnemo").charAt(0));
        btGridColor.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Color c = JColorChooser.showDialog(TableSettingsEditorPanel.this, LOC.getLabel("table.set.grid.title"), jLabelGrid.getBackground());
                if (c != null)
                {
                    jLabelGrid.setBackground(c);
                    jLabelGrid.repaint();
                }
            }
        });

        cbHGrid.setText(LOC.getLabel("table.set.showhor"));
        cbHGrid.setMnemonic(LOC.getLabel("table.set.showhor.mnemo").charAt(0));
        cbHGrid.setForeground(SystemColor.windowText);

        cbVGrid.setText(LOC.getLabel("table.set.showver"));
        cbVGrid.setMnemonic(LOC.getLabel("table.set.showver.mnemo").charAt(0));
        cbVGrid.setForeground(SystemColor.windowText);

        cbTooltip.setText(LOC.getLabel("table.set.tooltip"));
        cbTooltip.setMnemonic(LOC.getLabel("table.set.tooltip.mnemo").charAt(0));
        cbTooltip.setForeground(SystemColor.windowText);

        CTVPPreferences preferences = ctvp.getPreferences();
        // The checkbox exists only if this preference exists at construction time; otherwise it
        // stays null and is neither added to the layout nor applied.
        if (preferences.existSaveSettingsOnDispose())
        {
            cbSaveOnExit = new JCheckBox();
            cbSaveOnExit.setText(LOC.getLabel("table.set.saveas"));
            cbSaveOnExit.setMnemonic(LOC.getLabel("table.set.saveas.mnemo").charAt(0));
            cbSaveOnExit.setForeground(SystemColor.windowText);
        }

        Dimension dimLabel = new Dimension(50, 24);
        jLabelFont.setPreferredSize(dimLabel);
        jLabelFont.setText("Test");
        jLabelFont.setOpaque(true);
        jLabelFont.setForeground(SystemColor.windowText);
        jLabelFont.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jLabelFont.setMinimumSize(dimLabel);

        jLabelBack.setPreferredSize(dimLabel);
        jLabelBack.setOpaque(true);
        jLabelBack.setForeground(SystemColor.windowText);
        // An empty column name normally resolves through TableSettings' fallback to the default
        // column settings, so this shows the table-wide background.
        jLabelBack.setBackground(userSettings.getBackgroundFor(""));
        jLabelBack.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jLabelBack.setMinimumSize(dimLabel);

        jLabelFore.setPreferredSize(dimLabel);
        jLabelFore.setBackground(userSettings.getForegroundFor(""));
        jLabelFore.setForeground(SystemColor.windowText);
        jLabelFore.setOpaque(true);
        jLabelFore.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jLabelFore.setMinimumSize(dimLabel);

        jLabelGrid.setPreferredSize(dimLabel);
        // The foreground and grid swatches are set only here; init never refreshes them, so they
        // keep these values until the user picks new ones.
        jLabelGrid.setBackground(userSettings.getGridColor());
        jLabelGrid.setForeground(SystemColor.windowText);
        jLabelGrid.setOpaque(true);
        jLabelGrid.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jLabelGrid.setMinimumSize(dimLabel);

        jLabelRow.setForeground(SystemColor.windowText);
        jLabelRow.setLabelFor(comboRowHeight);
        jLabelRow.setText(LOC.getLabel("table.set.row"));
        jLabelRow.setDisplayedMnemonic(LOC.getLabel("table.set.row.mnemo").charAt(0));

        // now add the components
        Insets is = new Insets(5, 5, 5, 5);
        // Grid columns 1 and 2 hold no component and take no width, so the samples sit directly
        // right of their buttons. Rows: 0 font and row height, 1 background, 2 foreground and
        // horizontal grid, 3 grid color and vertical grid, 4 tooltip, 5 optional save-on-exit.
        add(btFont, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, is, 0, 0));
        add(jLabelFont, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, is, 0, 0));
        add(comboRowHeight, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, is, 0, 0));
        add(jLabelRow, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, is, 0, 0));
        add(btBgColor, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, is, 0, 0));
        add(jLabelBack, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, is, 0, 0));
        add(btFgColor, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, is, 0, 0));
        add(jLabelFore, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, is, 0, 0));
        add(cbHGrid, new GridBagConstraints(4, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, is, 0, 0));
        add(btGridColor, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, is, 0, 0));
        add(jLabelGrid, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, is, 0, 0));
        add(cbVGrid, new GridBagConstraints(4, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, is, 0, 0));
        add(cbTooltip, new GridBagConstraints(0, 4, 5, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, is, 0, 0));

        if (cbSaveOnExit != null)
            add(cbSaveOnExit, new GridBagConstraints(0, 5, 5, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, is, 0, 0));
    }

    /**
     * Gives four controls fixed names that do not depend on the localized text; the grid-color
     * button and the checkboxes stay unnamed.
     */
    private void setNames()
    {
        if (btFont != null) btFont.setName("table.set.font");
        if (comboRowHeight != null) comboRowHeight.setName("table.set.row.height");
        if (btBgColor != null) btBgColor.setName("table.set.back");
        if (btFgColor != null) btFgColor.setName("table.set.fore");
    }

    public boolean canApply()
    {
        // With the editable combo this may be typed text, for example "16" gives true while "abc",
        // "0" and "-5" give false.
        String rh = (String) comboRowHeight.getSelectedItem();
        // Used only as validation: non-numeric, null, zero or negative text returns false.
        try
        {
            return Integer.parseInt(rh) > 0;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    public void displayErrorMessage()
    {
    }

    public void init()
    {
        // A non-null value in the fixed settings locks the control, and the control is then left
        // without a loaded user value; apply skips disabled controls, so locked values are never
        // overwritten.
        if (fixedSettings != null && fixedSettings.getRowHeight() != null)
        {
            comboRowHeight.setEnabled(false);
            jLabelRow.setEnabled(false);
        }
        else
        {
            // Because the combo is editable, a stored height that is not in the list, such as 17,
            // is still shown as the selection.
            comboRowHeight.setSelectedItem(userSettings.getRowHeight().toString());
        }

        if (fixedSettings != null && fixedSettings.isShowHGrid() != null)
        {
            cbHGrid.setEnabled(false);
        }
        else
        {
            // Unboxed here, so the user settings' grid flags must be non-null when the control is
            // not locked.
            cbHGrid.setSelected(userSettings.isShowHGrid());
        }

        if (fixedSettings != null && fixedSettings.isShowVGrid() != null)
        {
            cbVGrid.setEnabled(false);
        }
        else
        {
            cbVGrid.setSelected(userSettings.isShowVGrid());
        }

        cbTooltip.setSelected(userSettings.showTooltip());
        CTVPPreferences preferences = ctvp.getPreferences();
        // The null check covers the case where the preference appears after construction, when no
        // checkbox was created.
        if (preferences.existSaveSettingsOnDispose() && cbSaveOnExit != null)
            cbSaveOnExit.setSelected(preferences.isSaveSettingsOnDispose());

        // For the fixed settings too, the empty column name falls back to the default column
        // settings, so only the prototype's default background decides the lock.
        if (fixedSettings != null && fixedSettings.getBackgroundFor("") != null)
        {
            jLabelBack.setEnabled(false);
            btBgColor.setEnabled(false);
        }
        else
        {
            jLabelBack.setBackground(userSettings.getBackgroundFor(""));
            btBgColor.setEnabled(true);
        }

        if (fixedSettings != null && fixedSettings.getFontFor("") != null)
        {
            jLabelFont.setEnabled(false);
            btFont.setEnabled(false);
        }
        else
        {
            jLabelFont.setFont(userSettings.getFontFor(""));
            btFont.setEnabled(true);
        }
    }

    /**
     * Expects canApply to have returned true, since an invalid row-height text makes
     * Integer.valueOf throw NumberFormatException. The user settings are updated first, then
     * passed to the table view, so the view sees the new values.
     */
    public void apply()
    {
        if (cbHGrid.isEnabled())
            userSettings.setShowHGrid(new Boolean(cbHGrid.isSelected()));
        if (cbVGrid.isEnabled())
            userSettings.setShowVGrid(new Boolean(cbVGrid.isSelected()));
        // Mutates the ColumnSettings object already stored in userSettings (normally its default
        // entry) instead of adding a new one, so every column using the default changes together.
        if (btBgColor.isEnabled())
            userSettings.getColumnSettingsFor("").setBackground(jLabelBack.getBackground());
        if (btFgColor.isEnabled())
            userSettings.getColumnSettingsFor("").setForeground(jLabelFore.getBackground());
        // The grid color and foreground buttons are never disabled by init, so these two values
        // are always written.
        if (btGridColor.isEnabled())
            userSettings.setGridColor(jLabelGrid.getBackground());
        if (btFont.isEnabled())
            userSettings.getColumnSettingsFor("").setFont(jLabelFont.getFont());
        if (comboRowHeight.isEnabled())
        {
            String rh = (String) comboRowHeight.getSelectedItem();
            Integer rowHeight = Integer.valueOf(rh);
            userSettings.setRowHeight(rowHeight);
        }
        // Tooltips have no fixed-setting lock and are written on every apply.
        userSettings.setShowTooltip(cbTooltip.isSelected() ? Boolean.TRUE : Boolean.FALSE);

        ctvp.getTableView().applyTableSettings(userSettings, fixedSettings);
        // Stored on the panel rather than in userSettings, and only when the checkbox was created.
        if (cbSaveOnExit != null)
            ctvp.setSaveSettingsOnDispose(cbSaveOnExit.isSelected());

    }

    public void dispose()
    {
        // remove comp listeners
        SomeUtilities.removeCompListeners(btFont);
        SomeUtilities.removeCompListeners(btBgColor);
        SomeUtilities.removeCompListeners(btFgColor);
        SomeUtilities.removeCompListeners(btGridColor);
        // Removes all child controls, so the panel cannot be shown again; a new instance is
        // needed.
        removeAll();
        ctvp = null;
        userSettings = null;
        fixedSettings = null;
    }
}
