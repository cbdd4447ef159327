package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * 
 * A TableFilter may contain a map of ColumnFilters; it is a model of a Table's column filter information.
 * <p>
 * Technically, a table filter is a set of column filters.
 */
public class TableFilter {
  
  // ---------------------------------------------------------------------- //
  // member section - object
  // ---------------------------------------------------------------------- //
  private Hashtable<String, ColumnFilter> filters = new Hashtable<String, ColumnFilter>();
  
  private boolean enabled;
  
  private boolean external;
  
  private int cursor;
  
  private int maxCount = 10;  

  /**
   * Only columns that already have a column filter receive a saved value; saved values for any
   * other column are ignored.
   */
  void init(CTVPPreferences preferences) {
    String colName = null;
    ColumnFilter columnFilter = null;
    Serializable filterValue = null;
    Iterator<String> it = preferences.getFilterValues().keySet().iterator();
    boolean enableEvents = true;
    while (it.hasNext()) {
      colName = it.next();
      columnFilter = getFilterForColumn(colName);
      if (columnFilter == null)
        continue;
      // Events are forced on while the value is set, so listeners always see the restored value,
      // and the previous setting is restored afterwards.
      enableEvents = columnFilter.isEnableEvents();
      columnFilter.setEnableEvents(true);
      filterValue = (Serializable) preferences.getFilterValues().get(colName);
      columnFilter.setFilterValue(filterValue);
      columnFilter.setEnableEvents(enableEvents);
    }
    enabled = preferences.isFilterEnabled();
    // Filter mode 1 means external, and any other mode means internal.
    external = ((preferences.getFilterMode() == 1) ? true : false);
  }

  /**
   * May be used to populate the filter from a previously saved filter.
   * 
   * @param pp an IPreference Provider implementor
   */
  public void initFrom(IPreferenceProvider pp) {
    CTVPPreferences preferences = CTVPPreferences.readFrom(pp);
    init(preferences);
  }

  /**
   * May be used to populate the filter from a previously saved filter.
   * 
   * @param aSerializationFileName the file containing a previously saved filter preferences file.
   */
  public void initFrom(String aSerializationFileName) {
    CTVPPreferences preferences = CTVPPreferences.readFrom(aSerializationFileName);
    init(preferences);
  }

  /**
   * Sets the cursor position of this filter.
   * 
   * @param newCursor the cursor's new position
   */
  public void setCursor(int newCursor) {
    cursor = newCursor;
  }
  
  /**
   * Getter for the cursor position field.
   * 
   * @see #setCursor(int)
   * 
   * @return the cursor position.
   */
  public int getCursor() {
    return cursor;
  }
  
  /**
   * Setter for the max count.
   *
   * @param newMaxCount the new max count
   */
  public void setMaxCount(int newMaxCount) {
    maxCount = newMaxCount;
  }
  
  /**
   * Getter for the max count.
   * 
   * @return the max count
   * 
   * @see #setMaxCount(int)
   */
  public int getMaxCount() {
    return maxCount;
  }
  
  /**
   * Setter for the 'external' property.
   * 
   * @param newExternal the external modus
   */
  public void setExternal(boolean newExternal) {
    external = newExternal;
  }
  
  /**
   * Getter for the 'external' field. 
   * 
   * @return whether this filter is set to external mode.
   * 
   * @see #setExternal(boolean)
   */
  public boolean isExternal() {
    return external;
  }

  /**
   * Adds the given column filter to this filter.
   *  
   * @param f the filter to be added
   */
  public void addColumnFilter(ColumnFilter f) {
    // The back-reference is set first, and a second filter for the same column name replaces the
    // first one.
    f.setTableFilter(this);
    filters.put(f.getColumnName(), f);
  }
  
  /**
   * Getter for the filter identified by the column name.
   * 
   * @param colName the column name of the filter to get
   * @return the filter for the given column name or null
   */
  public ColumnFilter getFilterForColumn(String colName) {
    return filters.get(colName);
  }
  
  /**
   * Getter for the column filters.
   * 
   * @return the set of column filters amongst which this filter is composed of.
   */
  public CamVector<ColumnFilter> getColumnFilters() {
    // The result is a fresh vector, so changing it does not change this filter. Its order follows
    // the Hashtable and is not stable.
    Collection<ColumnFilter> colFilters = filters.values();
    CamVector<ColumnFilter> v = new CamVector<ColumnFilter>();
    for (ColumnFilter cf : colFilters) {
      v.add(cf);
    }
    return v;
  }
  
  /**
   * Checks, whether this filter is enabled.
   * 
   * @return true if this filter is enabled, false otherwise.
   */
  public boolean isEnabled() {
    return enabled;
  }
  
  /**
   * Sets the enabled property.
   * 
   * @param isEnabled the flag indicating whether this filter is enabled or not.
   */
  public void setEnabled(boolean isEnabled) {
    enabled = isEnabled;
  }
  
  /**
   * Resets this filter's column filters without triggering the column filter listeners.
   */
  public void resetAll() {
    Collection<ColumnFilter> colFilters = filters.values();
    for (ColumnFilter cf : colFilters) {
      // Events are turned off only for the reset itself and are then turned back on, even for a
      // filter that had them off before.
      cf.setEnableEvents(false);
      cf.reset();
      cf.setEnableEvents(true);
    }
  }

  /**
   * Sets the given IChoiceFilterModel on all {@code ChoiceFilter}s of this filter.
   * 
   * @param model the model for the choice filters
   */
  public void setChoiceFilterModels(IChoiceFilterModel model) {
    Collection<ColumnFilter> colFilters = filters.values();
    for (ColumnFilter cf : colFilters) {
      if (cf instanceof ChoiceFilter) {
        ((ChoiceFilter) cf).setModel(model);
      }
    }
  }

  @Override
  public String toString() {
    return "TableFilter maxCount = " + maxCount + " cursor "  + cursor + " external " + external + " filters " + filters;
  }

  /**
   * Test for emptiness of filters.
   * 
   * @return true if no filters are registered, false otherwise
   */
  public boolean isEmpty() {
    // Checking for null lets isEmpty work after dispose has set the map to null.
    return filters == null || filters.isEmpty();
  }

  /**
   * Part of dispose pattern.
   */
  void dispose() {
    if (filters != null) {
      Collection<ColumnFilter> v = filters.values();
      for (ColumnFilter cf : v) {
        cf.removeAllColumnFilterListeners();
      }
      filters.clear();
      // After this point, the methods that iterate over the filters would throw a
      // NullPointerException; only isEmpty and dispose check for null.
      filters = null;
    }
  }
}
