/*
 * Combines several IEditorPanel instances into one JTabbedPane and forwards the editor calls to
 * each of them. setEditorPanels must run first, because it stores the panels and their label keys
 * and builds the tabs. The init, apply, canApply and dispose methods all loop over the stored
 * array. Null entries are skipped everywhere, so a caller may leave slots empty.
 */
package com.talriro.jfc.utility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Useful to fuse different IEditorPanel into one tabbed format.
 */
class TabbedEditorPanel extends JPanel implements IEditorPanel {

	private final static long serialVersionUID = 0;

	// ---------------------------------------------------------------------- //
	// member section - object
	// ---------------------------------------------------------------------- //
	private JTabbedPane mainEditorTabbedPane = new JTabbedPane();
	private IEditorPanel[] editorPanels;
  private String[] tabs;

	// ---------------------------------------------------------------------- //
	// public access
	// ---------------------------------------------------------------------- //
	public TabbedEditorPanel() {
    }

	/**
	 * Both arrays are read in parallel: tabs[i] is the localization key for editorPanels[i], so
	 * tabs must reach at least the last non-null panel.
	 */
	void setEditorPanels(IEditorPanel[] ieditorPanels, String[] atabs) {
		editorPanels = ieditorPanels;
		tabs = atabs;
		jbInit();
    validate();
	}
		
	  private void jbInit () {
 
		  this.setPreferredSize(new Dimension(450,300));
		  mainEditorTabbedPane.setPreferredSize(new Dimension(305,250));
		  mainEditorTabbedPane.setBackground(SystemColor.control);
		  mainEditorTabbedPane.setToolTipText("");
      
      // Each non-null panel is cast to JComponent, so only Swing components can be passed; the
      // fixed sizes give every tab the same preferred and minimum size.
      for (int i = 0; i < editorPanels.length; i++) {
        if (editorPanels[i] != null) {
          ((JComponent)editorPanels[i]).setPreferredSize(new Dimension(200,250));
          ((JComponent)editorPanels[i]).setMinimumSize(new Dimension(200, 250));
          }
        }        
	
		  this.setLayout(new BorderLayout());
		  this.add(mainEditorTabbedPane, BorderLayout.CENTER);
		  // tab indexes only count the non-null panels
  		int ii = 0;
      for (int i = 0; i < editorPanels.length; i++) {
        if (editorPanels[i] != null) {
          mainEditorTabbedPane.addTab(UtilityLocalization.getLocalization().getLabel(tabs[i]), (JComponent)editorPanels[i]);
          // For panels {A, null, C}, C sits at array index 2 but becomes tab 1, so the mnemonic is
          // set with ii; the mnemonic is the first character of the label found under the key plus
          // ".mnemo".
          mainEditorTabbedPane.setMnemonicAt(ii, UtilityLocalization.getLocalization().getLabel(tabs[i] + ".mnemo").charAt(0));
          ii++;
		      }
        }
      // The label keys are only needed while the tabs are built, so the reference is dropped
      // afterwards.
      tabs = null;
		  mainEditorTabbedPane.validate();
	  }
	
	// ---------------------------------------------------------------------- //
	// public - interface
	// ---------------------------------------------------------------------- //
  /* (non-Javadoc)
   * @see com.talriro.jfc.utility.IEditorPanel#init()
   */
  public void init() {
    for (int i = 0; i < editorPanels.length; i++) {
      if (editorPanels[i] != null) {
        editorPanels[i].init();
        }
      }
    }
  /* (non-Javadoc)
   * @see com.talriro.jfc.utility.IEditorPanel#apply()
   */
  public void apply() {
    for (int i = 0; i < editorPanels.length; i++) {
      if (editorPanels[i] != null) {
        editorPanels[i].apply();
        }
      }
    }
  /* (non-Javadoc)
   * @see com.talriro.jfc.utility.IEditorPanel#canApply()
   */
  public boolean canApply() {
    for (int i = 0; i < editorPanels.length; i++) {
      if (editorPanels[i] != null) {
        // Stops at the first panel that refuses, so later panels are not asked.
        if (!editorPanels[i].canApply())
          return false;
        }
      }
    // Also reached when every entry is null or the array is empty.
    return true;
    }
  public void displayErrorMessage() {
    }
  public void dispose() {
    for (int i = 0; i < editorPanels.length; i++) {
      if (editorPanels[i] != null) {
        editorPanels[i].dispose();
        // Each panel is disposed before it is detached; removeAll then clears the tabbed pane
        // itself from this panel.
        this.remove((JComponent)editorPanels[i]);
        }
      }
    this.removeAll();   
    }
  	
	}
