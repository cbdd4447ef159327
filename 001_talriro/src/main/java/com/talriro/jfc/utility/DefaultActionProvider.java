package com.talriro.jfc.utility;

import com.talriro.jfc.utility.abstractions.AbstractActionProvider;
import com.talriro.jfc.utility.abstractions.IAction;
import com.talriro.jfc.utility.abstractions.IToggleAction;
import com.talriro.jfc.utility.actions.AddItem;
import com.talriro.jfc.utility.actions.DeleteItem;
import com.talriro.jfc.utility.actions.DisplayTableFilter;
import com.talriro.jfc.utility.actions.EditTableCell;
import com.talriro.jfc.utility.actions.ExportTable;
import com.talriro.jfc.utility.actions.PrintTable;
import com.talriro.jfc.utility.actions.SaveSettingsNow;
import com.talriro.jfc.utility.actions.SaveSettingsOnDispose;
import com.talriro.jfc.utility.actions.SelectWholeTable;
import com.talriro.jfc.utility.actions.ShowTableProperties;
import com.talriro.jfc.utility.actions.SortColumn;
import com.talriro.jfc.utility.actions.UseExternalFilter;
import com.talriro.jfc.utility.actions.UseExternalSorter;

import java.util.ArrayList;
import java.util.List;

/**
 * Default provider for {@link IAction}s.
 * <p>
 */
public final class DefaultActionProvider<T extends ICamTableEntry> extends AbstractActionProvider {

  private CamTableViewPanel<T> ctvp;

  private List<IAction> actions;

  /**
   * Default constructor
   * 
   * @param aCtvp The ctvp this action provider for
   * @param flags Flags that enable the add, delete, sorting and filtering actions
   *              and disable the export and printing actions
   *              
   * <p>              
   */
  public DefaultActionProvider(CamTableViewPanel<T> aCtvp, int flags) {
    this.ctvp = aCtvp;

    actions = new ArrayList<IAction>();
    if (ctvp.isEnabled() && ctvp.isGlobalEditingEnable()) {
      actions.add(new EditTableCell(ctvp));
    }
    if ((flags & CamTableViewPanel.ALLOW_ADDING) != 0) {
      actions.add(new AddItem(ctvp));
    }

    if ((flags & CamTableViewPanel.ALLOW_DELETION) != 0) {
      actions.add(new DeleteItem(ctvp));
    }
    // The external-sort toggle is only offered when a sorter exists, and it starts in the sorter's
    // current state.
    if ((flags & CamTableViewPanel.USE_SORTER) != 0) {
      actions.add(new SortColumn(ctvp));

      // used external sorter?
      JTableSorter<T> sorter = ctvp.getSorter();
      if (sorter != null) { // the sorter is available
        IToggleAction useExternalSorter = new UseExternalSorter<T>(ctvp);
        useExternalSorter.setSelected(sorter.isExternalSort());
        actions.add(useExternalSorter);
      }

    }
    actions.add(new SelectWholeTable(ctvp));

    // add separator if at least one of next actions is added
    if ((flags & CamTableViewPanel.NO_PRINT_MENU) == 0 || (flags & CamTableViewPanel.NO_EXPORT_MENU) == 0) {
      actions.add(null); // null adds a separator in the menu
    }
    if ((flags & CamTableViewPanel.NO_EXPORT_MENU) == 0) {
      actions.add(new ExportTable(ctvp));
    }
    if ((flags & CamTableViewPanel.NO_PRINT_MENU) == 0) {
      actions.add(new PrintTable(ctvp));
    }

    if (ctvp.hasPropertiesMenu()) {
      actions.add(new ShowTableProperties(ctvp));
    }

    actions.add(null); // always add a separator

    // The filter toggles are added only when the table view has a filter.
    if ((flags & CamTableViewPanel.USE_FILTER) != 0) {
      JTableFilter<T> filter = ctvp.getTableView().getFilter();
      if (filter != null) {
        IToggleAction displayFilter = new DisplayTableFilter<T>(ctvp);
        displayFilter.setSelected(filter.getFilterEnabled());
        actions.add(displayFilter);

        // check if external filter is enabled
        if (ctvp.isExternalFilterAllowed()) {
          IToggleAction useFilterExtern = new UseExternalFilter<T>(ctvp);
          // Filter model mode 1 is treated as external filtering.
          useFilterExtern.setSelected(filter.getFilterModelMode() == 1);
          actions.add(useFilterExtern);
        }
      }
    }

    // Preferences must be present at this point; a null throws instead of leaving the menu half
    // built.
    CTVPPreferences preferences = ctvp.getPreferences();
    if (preferences == null) {
      throw new IllegalStateException("We always expect preferences for CTVP not null. Found null!");
    }
        
    if (preferences.existSaveSettingsOnDispose()) {
      IToggleAction saveSettingsOnDisposeAction = new SaveSettingsOnDispose<T>(ctvp);
      saveSettingsOnDisposeAction.setSelected(preferences.isSaveSettingsOnDispose());

      // The separator is added only together with the save-on-dispose toggle.
      actions.add(null); // separator
      actions.add(saveSettingsOnDisposeAction);
    }    
    if (preferences.existSaveSettingsNow()) {
      actions.add(new SaveSettingsNow(ctvp));
    }
  }

  /** {@inheritDoc} */
  public List<IAction> getActions() {
    return actions;
  }
  
  /**
   * On dispose we clean all fields
   * <p>
   */
  @Override
  public void dispose() {
    super.dispose();
    // A second dispose is harmless because actions is checked for null.
    if (actions != null) {
      actions.clear();
      actions = null;
    }
    ctvp = null;
  }

}
