package com.talriro.jfc.utility.editors;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * This editor is a centred JCheckBox which is used to edit booleans in a table,
 * matching the CamBooleanRenderer.
 */
public final class CamBooleanEditor extends DefaultCellEditor {

    // constants
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public CamBooleanEditor() {
        // A JCheckBox is leading-aligned by default, so it is centred below to line up with the
        // renderer.
        super(new JCheckBox());
        ((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
    }
}
