/*
 * Shows each action that has a toolbar component as a row in an editable table, with its group,
 * name, a small icon and a Show checkbox. The constructor reads the actions from the target and
 * the starting visibility from the map the GUI generator returns. Rows are built once and never
 * refreshed. apply writes each row's checkbox back into that same map object and then asks the
 * generator to refill the toolbar. dispose releases only the table view, so the model that apply
 * reads stays in place.
 */
package com.talriro.jfc.actions;

import com.talriro.jfc.utility.CamTableModel;
import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.DefaultCamTableEntry;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.IEditorPanel;
import com.talriro.jfc.utility.TableCounter;
import com.talriro.jfc.utility.TableSettings;
import com.talriro.utility.CamVector;
import com.talriro.utility.Icons;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

public final class ControlToolbarPanel extends JPanel implements IEditorPanel
{
	private static final long serialVersionUID = 0L;

	/**
	 * Null after dispose; dispose checks for this, so calling it twice is harmless.
	 */
	private CamTableViewPanel<IconEntry> ctvp;
       private CamTableModel<IconEntry> ctm;
    private IActions target;
       private ActionGUIGenerator actionGuiGenerator;
       /**
        * Keyed by action. A row's Show value is read from this map in the constructor and written
        * back in apply, so the generator sees edits only after apply.
        */
       private Map<TAction, Boolean> toolbarActionsVisibility;
       private List<TAction> allActions;
       
       /**
        * One instance is shared by every row and every panel; column 0 of each entry returns this
        * same object rather than a per-row number.
        */
       private static TableCounter counter = new TableCounter (false, false, false, false);
       private static TableSettings tableSettings = new TableSettings (true, true, 3);
       /**
        * Runs once when the class loads, so every panel shares the 18-pixel row height set on the
        * static settings.
        */
       static
       {
              tableSettings.setRowHeight (18);
       }
       
       /**
        * One table row holding an action and its Show flag, where only the flag can change; an
        * entry built with a null action serves as the column prototype.
        */
       private static class IconEntry extends DefaultCamTableEntry
       {
              private TAction action;
              private Boolean visible;
              private IconEntry (TAction anAction, Boolean isActionVisible) 
              {super(); action = anAction; visible = isActionVisible;}
              public String getColumnName(int col) {
                     switch (col) 
                     {
                     case 0: 
                            return "#";
                     case 1: 
                            return "Group";
                     case 2: 
                            return "Icon name";
                     case 3: 
                            return "Icon";
                     case 4: 
                            return "Show";
                            default : return null;
                     }
              }
              public int getColumnCount() 
              {
                     return 5;
              }
              public Object getColumnValue(int col) {
                     // The prototype of an empty list has no action, so its action columns stay empty.
                     if (action == null && col > 0 && col < 4)
                            return null;
                     switch (col) 
                     {
                     case 0:
                            return counter;
                     case 1:
                            return action.getGroupId ();
                     case 2:
                            return action.getName();
                     case 3:
                     {
                            // Take the first icon available among the small icon variants
                            Icon icon = action.getIcon (Icons.Size.SMALL, Icons.State.ENABLED, Icons.ToggleState.UNSELECTED);
                            // The fallback order is enabled-unselected, enabled-selected,
                            // disabled-selected, disabled-unselected. With TAction's default
                            // getIcon only the two enabled requests can return an icon, so a plain
                            // standard action shows its ActionId's small icon or nothing.
                            if (icon == null)
                            {
                                   icon = action.getIcon (Icons.Size.SMALL, Icons.State.ENABLED, Icons.ToggleState.SELECTED);
                                   if (icon == null)
                                   {
                                          icon = action.getIcon (Icons.Size.SMALL, Icons.State.DISABLED, Icons.ToggleState.SELECTED);
                                          if (icon == null)
                                          {
                                                 icon = action.getIcon (Icons.Size.SMALL, Icons.State.DISABLED, Icons.ToggleState.UNSELECTED);
                                          }
                                   }
                            }
                            return icon;
                     }
                     case 4:
                            return visible;
                            default : return null;
                     }
              }
              /**
               * The defaults add up to 30 + 100 + 150 + 50 + 50 = 380 pixels, which fits inside
               * the 400-pixel preferred width set in the constructor.
               */
              public int getDefaultColumnWidth(int col) {
                     switch (col) 
                     {
                     case 3:
                            return 50;
                     case 2:
                            return 150;
                     case 1:
                            return 100;
                     case 4:
                            return 50;
                     case 0:
                                   return 30;
                                   default : return 30;
                     }
              }
              /**
               * Only the Show column accepts a value, and it must be a Boolean or null or the cast
               * throws; writes to other columns are ignored.
               */
              public void setColumnValue (Object o, int col)
              {
                     if (col == 4)
                            visible = (Boolean)o;
              }
              public boolean isColumnValueEditable(int col) {
                     if (col == 4)
                            return true;
                     else
                            return false;
              }
              public TableSettings getTableSettings ()
              {
                     return tableSettings;
              }
              TAction getAction () {return action;}
              Boolean isActionVisible () {return visible;}
              /**
               * For the prototype entry this prints "null is visible: null".
               */
              public String toString ()
              {return action + " is visible: " + visible;}
       } // class IconEntry

       /** Constructs a JPanel with a table of operations having icons in the tolbar.*/
       @SuppressWarnings("unchecked")
       public ControlToolbarPanel (IActions aTarget, ActionGUIGenerator theActionGuiGenerator)
       {
              super();
              
              target = aTarget;
              actionGuiGenerator = theActionGuiGenerator;
              // getActions is generic, so the element type is inferred as TAction here.
              allActions = target.getActions();
              // Each entry holds the Boolean taken from this map; an action missing from the map
              // gets a null Show value.
              toolbarActionsVisibility = actionGuiGenerator.getToolbarsVisibilityMap();
              
              /* Create and fill the table */
              CamVector<IconEntry> content = new CamVector();
              // Add all actions having toolbar components into the table
              for (TAction action : allActions)
              {
	                     // Null entries are skipped. A StandardAction is listed only when its
	                     // toolbar flag is set and it also has a toolbar component; any other
	                     // action is listed only when its toolbar component is non-null.
	                     if (action == null) continue;
	                     JComponent comp = null;
	                     if (action instanceof StandardAction) 
	                     {
	                            StandardAction stdAction = (StandardAction)action;
	                            if (stdAction.isHasToolbarComponent()) 
	                                   comp = action.getToolbarComponent();
	                     }
	                     else
	                     {
	                            comp = action.getToolbarComponent ();
	                     }
	                     if (comp != null)
	                     {
	                            Boolean iconVisible = toolbarActionsVisibility.get(action);
	                            IconEntry iconEntry = new IconEntry(action, iconVisible);
	                            content.add (iconEntry);
	                     }
                  
              }

              ctm = new CamTableModel<IconEntry>(content);
              // When no action has a toolbar component, an entry without an action serves as the
              // prototype for the columns.
              ctm.setPrototype (content.isEmpty () ? new IconEntry (null, null) : (IconEntry)content.get (0));
              ctvp = new CamTableViewPanel<IconEntry>(ctm, null, CamTableViewPanel.USE_ALL | CamTableViewPanel.HAS_MULTILINE_EDITOR);

              ctvp.setPreferredSize (new Dimension (400, 650));
              ctvp.setEnabled (true);
              ctvp.setGlobalEditingEnable (true);
              // Width changes are applied to the last column only, so the Show column takes up any
              // space beyond the default 380 pixels.
              ctvp.getTableView().setAutoResizeMode (JTable.AUTO_RESIZE_LAST_COLUMN);
              setLayout (new BorderLayout ());
              add (ctvp, BorderLayout.CENTER);
              setBorder (BorderFactory.createEmptyBorder(5, 5, 5, 5));
       }
       
	public void init () {}

	/**
	 * Always true: any combination of Show flags is accepted, including values that were never
	 * set.
	 */
	public boolean canApply ()
	{return true;}
	
	@SuppressWarnings("unchecked")
       public void apply () 
       {
              // Get the content
              CamVector<IconEntry> content = ctm.getContentCamVector();
              // Iterates the model's current rows, which carry any Show values changed through
              // setColumnValue; every action's map entry is overwritten, including null values
              // from rows that never had one.
              for (IconEntry entry : content)
              {
                     // Every row is written before the single fillToolBar call after the loop, so
                     // the toolbar is rebuilt once from the complete set of flags.
                     toolbarActionsVisibility.put (entry.getAction (), entry.isActionVisible());
              }
              // Now fill the toolbar by visible actions
              actionGuiGenerator.fillToolBar(target);
       }
	
	public void displayErrorMessage () {}

       public void dispose ()
       {
              if (ctvp != null) {
                     ctvp.dispose();
                     ctvp = null;
              }
       }
       
} // class ControlToolbarPanel
