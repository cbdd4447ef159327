package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * This class implements a combo box widget using a JPanel with a viewing JTextField, an arrow button, 
 * and a popup menu that presents the available content in a {@link CamTableViewPanel}.
 * The class publishes the {@link ComboBoxEvent} if a new entry is selected from the table.<br/>
 * The underlying {@link CamTableViewPanel} can be accessed using {@link #getViewPanel()}. With this instance you have the
 * full access to the table methods that are usually available if the {@link CamTableViewPanel} is instantiated directly.
 * So it is possible to add and remove entries as desired. However, you have to be careful because this may make
 * the content of the combo box and the content of the table model out of sync.<br/>
 * With regard to a synchronous content of the combo box and the table model, you may add or remove entries for both at 
 * the same time in the {@link ActionListener}.
 * A KeyListener is not supported, i.e. the arrow key to traverse all entries is not supported.
 *
 * @param <T> Type of the entries in the combox. Must implement {@link ICamTableEntry}.
 */
public class CamComboBox<T extends ICamTableEntry> extends JPanel implements ActionListener {
  private static final long serialVersionUID = 0L;
  
  /**
   * The ComboBox button.
   */
  private BasicArrowButton comboBoxButton;
  /**
   * The Popup-Menu that shows the content of the View-Panel.
   */
  private JPopupMenu popup;
  /**
   * The JText Field for the userstring.
   */
  private JTextField field;
  /**
   * Bool for knowing if the popup can be hided by the next click
   * or can also be hidden by a click if it was invoked by a click.
   */
  private boolean isPopupVisible = false;
  /**
   * The preferred size of the popup.
   */
  private Dimension preferredPopupSize;
  /**
   * The underlying {@link CamTableViewPanel}.
   * While this instance handles all interaction with the user. 
   */
  private CamTableViewPanel<T> ctvp;
  /**
   * The underlying {@link CamTableModel}.
   * Contains all the data and information for the data handling.
   */
  private CamTableModel<T> ctm = new CamTableModel<T>(new CamVector<T>());

  /**
   * This method returns the underlying {@link CamTableViewPanel}, if you like to use the view panel directly.
   *
   * @return The {@link com.talriro.jfc.utility.CamTableViewPanel} underlying the {@link CamComboBox}.
   */
  public CamTableViewPanel<T> getViewPanel() { return ctvp; }
  
  
  /**
   * Constructs a {@link com.talriro.jfc.utility.CamComboBox} using a {@link CamTableViewPanel} based on a {@link CamTableModel}, 
   * initialized with the given prototype.
   * The selacted items can be accessed by the method getSelectedItem.
   * 
   *
   * @param prototype   the prototype object for initializing the {@link CamTableModel}.
   */
  public CamComboBox(T prototype) {
    
    // The prototype must be in place before the view panel is built on this model.
    ctm.setPrototype(prototype);
    ctvp = new CamTableViewPanel<T>(ctm,null, 0);
    
    // init visual representation
    setLayout(new BorderLayout());
    add("Center", field = new JTextField());
    field.setEditable(false);
    // The panel takes the text field's border and the field drops its own, so the field and arrow
    // button look like one control.
    setBorder(field.getBorder());
    field.setBorder(null);
    comboBoxButton = new BasicArrowButton(BasicArrowButton.SOUTH);
    comboBoxButton.addActionListener(this);
    add("East", comboBoxButton);
  
    ctvp.setBorder(null);
    ctvp.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Both click and release are handled, so a selection also gets through when the press and
    // release are not reported as a click.
    ctvp.getTableView().addMouseListener(new MouseAdapter() { 
      	@Override
        public void mouseClicked(MouseEvent e) { if (isPopupVisible) { mouseClickedInTable(); } }  
        @Override
        public void mouseReleased(MouseEvent e) { mouseClickedInTable(); } 
      });
  
    popup = new JPopupMenu();
    popup.setBorder(new LineBorder(Color.black, 1));
    popup.add(ctvp);
  }
  
  /**
   * Adds an {@link ActionListener}. {@link ComboBoxEvent}s have the selected entrie
   * as ActionCommand.
   * @param   l   the listener to be added
   */
  public void addActionListener(ActionListener l) {
    listenerList.add(ActionListener.class,l);
  }
  
  
  /**
   * Removes an {@link ActionListener}.
   * @param   l   the listener to be removed
   */
  public void removeActionListener(ActionListener l) {
    listenerList.remove(ActionListener.class,l);
  }
  
  /**
   * Publishes an {@link ActionEvent} to all registered {@link ActionListener}s.
   * @param   ae  the {@link ActionEvent} to be fired
   */
  protected void fireActionPerformed(ActionEvent ae) {
    Object[] listeners = listenerList.getListenerList();
    // Listeners are stored as (class, listener) pairs, so the loop starts at the last pair and
    // checks every even slot; notification runs from the last registered to the first.
    for (int i=listeners.length-2; i>=0; i-=1) {
      if (listeners[i]==ActionListener.class) {
        ((ActionListener)listeners[i+1]).actionPerformed(ae);
      }
    }
  }
  
  /**
   * Called when the comboBox button is pressed.
   * This method handles the visualisation of the underlying {@link CamTableViewPanel}.
   * @param event The fired {@link ActionEvent} from the {@link #comboBoxButton}.
   */
  public void actionPerformed(ActionEvent event) {
    
    if (event.getSource() == comboBoxButton) {
      // request focus to comboBox (make button visually active)
      field.requestFocus();
      // Clearing the default button keeps Enter in the popup from triggering the dialog's OK
      // button.
      getRootPane().setDefaultButton(null);
  
      if (!isPopupVisible) {
        Dimension dimension = comboBoxButton.getSize ();
        Dimension prefSize;
  
        // Without a preset size the popup spans field plus button width, using the table's
        // preferred height.
        if (preferredPopupSize == null) {
          prefSize = new Dimension(comboBoxButton.getSize().width + field.getSize().width,
                                   ctvp.getPreferredSize().height);
        } else {
          prefSize = preferredPopupSize;
        }
  
        popup.setPreferredSize (prefSize);
        popup.validate ();
        // A negative x offset equal to the field width aligns the popup's left edge with the
        // field, just below the button.
        popup.show (comboBoxButton, -field.getSize().width, dimension.height);
        isPopupVisible = true;
      } else {
        popup.setVisible (false);
        field.requestFocus ();
        isPopupVisible = false;
      }
    }
  }
  
  
  /**
   * Called then a row is clicked in the {@link CamTableViewPanel}.
   * Checks if only one item is selected, then published a {@link ComboBoxEvent} to all registered {@link ActionListener}s.<br/>
   * This is used instead of the ListSelectionListener of the table.
   */
  void mouseClickedInTable() {
    CamVector<T> v = ctvp.getSelectedItemsCamVector();
    // Only a single selected row is accepted; empty or multiple selections leave the text and the
    // popup unchanged.
    if (v.size() != 1) { return; }
    ICamTableEntry ce = v.elementAt(0) ;
    field.setText(ce.toString ());
    fireActionPerformed(new ComboBoxEvent<T>(this, ce));
    popup.setVisible(false);
    isPopupVisible = false;
    field.requestFocus();
  }
  
  
  /**
   * Adds an item to the {@link CamTableModel} used internally.
   * @param item the item to add.
   * @throws Error if the internal table model is no longer available.
   */
  public void addItem (T item) {
    if (ctm == null) {
      throw new Error("Method \"addItem\" must not be used when CamComboBox is initialized with a CamTableViewPanel.");
    }
    // The changed vector is passed back through setContentCamVector so the model takes in the new
    // element.
    CamVector<T> v = ctm.getContentCamVector();
    v.addElement(item);
    ctm.setContentCamVector(v);
  }
  
  
  /**
   * Removes all the table entries from the underlying {@link CamTableModel}.
   */
  public void removeAllItems() {
    ctm.removeAllEntries();
  }
  
  
  /**
   * Initialises the view of the combo box, so that the entry at position {@code index} is selected.
   * @param index to be selected.
   */
  public void setSelectedIndex(int index) {
    // Indexes outside 0..rowCount-1 clear the text but leave the table selection unchanged.
    if(index < 0 || index > (ctvp.getTableView().getRowCount() - 1)) {
      field.setText("");
    } else {
      ctvp.getTableView().setRowSelectionInterval(index, index);
      CamVector<T> v = ctvp.getSelectedItemsCamVector();
      if (v.size() != 1) { field.setText(""); return; }
      field.setText(v.elementAt(0).toString());
    }
  }
  
  
  /**
   * Returns the selected object or null, if nothing is selected.
   *
   * @return the selected object or null.
   */
  public ICamTableEntry getSelectedItem() {
    ICamTableEntry ce = null;
    // The selected items vector is built twice; only the first selected entry is returned.
    if (getViewPanel().getSelectedItemsCamVector().size() != 0) {
      ce = getViewPanel().getSelectedItemsCamVector().elementAt(0);
    }
    return ce;
  }
  
  
  /**
   * Sets the whole view and controls enabled or disabled.<br/>
   * @param enabled true = enabled, false = disabled
   */
  @Override
  public void setEnabled(boolean enabled) {
    // Only the button and field are switched; the panel's own enabled state is left alone, which
    // is why isEnabled reads the button.
    comboBoxButton.setEnabled (enabled);
    field.setEnabled (enabled);
  }
  
  
  /**
   * Returns the current status of the whole view and controls.
   * Just picks the status of the internal comboBoxButton.
   * @return isEnabled of the internal comboBoxButton
   */
  @Override
  public boolean isEnabled() {
    return comboBoxButton.isEnabled ();
  }
  
  /**
   * Sets the preferred size of the popup showing the underlying {@link CamTableViewPanel}.
   * @param newPreferredPopupSize the preferred dimension of the popup
   */
  public void setPreferredPopupSize(Dimension newPreferredPopupSize) {
    this.preferredPopupSize = newPreferredPopupSize;
  }
  
  
  /**
   * Returns the preferred size of the popup.
   * @return the preferredPopupSize the preferred size of the popup
   */
  public Dimension getPreferredPopupSize() {
    return preferredPopupSize;
  }
  
  
  /**
   * Deregisters all listeners registered to the {@link #comboBoxButton} and the {@link CamComboBox} instance,
   * clears the CamTableModel and disposes the CamTableViewPanel.
   * Sets also the internal member fields to null
   */
  public void dispose() {
    // After dispose, ctm and ctvp are null, so addItem throws Error and most other methods fail.
    SomeUtilities.removeCompListeners(comboBoxButton);
    SomeUtilities.removeCompListeners(this);
    if (popup != null) {
      popup = null;
    }
    if (ctm != null) {
      ctm.removeAllEntries();
      ctm = null;
    }
    if(ctvp != null) {
      ctvp.dispose();
      ctvp = null;
    }
  }

  /**
   * A comboBox event is a derived {@link ActionEvent}.
   *
   * this event is published when a entry is selected in CamComboBox
   *
   * @param <T> Type of the entries in the combox. Must implement {@link ICamTableEntry}.
   */
  private static class ComboBoxEvent<T extends ICamTableEntry> extends ActionEvent {
    private static final long serialVersionUID = 0L;
    /**
    * Constructs a {@link ComboBoxEvent}.
    * @param   src the {@link CamComboBox} which fires the event
    * @param   aSelectedItem the {@link CamComboBox} entry
    */ 
   public ComboBoxEvent(CamComboBox<T> src, ICamTableEntry aSelectedItem) {
     // The action command is the entry's toString, which is the same text shown in the field.
     super((Object)src, ActionEvent.ACTION_FIRST, aSelectedItem.toString());
   }
 }// ComboBoxEvent

}
