package com.talriro.jfc.utility;

import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

/**
 * This class is responsible for saving and reading the preferences in a {@link CamTableViewPanel}. The enclosing
 * storage of the data is realized using the {@link IPreferenceProvider} interface.
 */
public final class CTVPPreferences {
  /**
   * Logs only the warnings about a null prototype in readFrom.
   */
  private static final Logger log4j = Logger.getLogger(CTVPPreferences.class);

  /**
   * Keys that control the usage of single
   * {@link CTVPPreferences}.
   */
  public enum CtrlKeys {
    /**
     * Key that controls the storage of the Preference settings. Default is to save on exit.
     */
    IS_SAVE_SETTINGS_ON_DISPOSE("isSaveOnDispose"),
    /**
     * Key that controls the ability to save the Preference settings when desired.
     */
    IS_SAVE_SETTINGS_NOW("isSaveNow");

    /**
     * Holds the preference key string; toString returns it, and it is the value used for lookups.
     */
    private String name;

    /**
     * This constructor allows us to build an enum
     * object (CtrlKeys) with a string of your choice.
     * @param aName
     */
    CtrlKeys(String aName) { name = aName; }

    @Override
    public String toString() { return name; }
  }

  /**
   * Keys that hold a serialisable object that is read and/or written by an {@link IPreferenceProvider}.
   */
  enum Keys {
    /**
     * Key that controls the storage of the Preference settings..
     */
    SAVE_SETTINGS_ON_DISPOSE("SaveOnDispose"),
    /**
     * Key to hold User's customised settings in other serialised Objects.
     */
    USER_DEF_TABLE_SETTINGS("userDefinedTabelSettings"),
    /**
     * Key for {@link ColNamePos} elements.
     */
    COL_NAME_POS("ColNamePos"),
    /**
     * Key for {@link JTableColumnSelector} element.
     */
    COLUMN_SETTINGS("JTableColumnSelector.columnsettings"),
    /**
     * Key for autosort tag.
     */
    AUTO_SORT("JtableSorter.autoSort"),
    /**
     * Key for ascending order used for table data.
     */
    SORT_ASC("JtableSorter.ascending"),
    /**
     * Key for external sorting tag.
     */
    EXTERNAL_SORT("JtableSorter.externalSort"),
    /**
     * Key for sorted column name.
     */
    SORTED_COL_NAME("JtableSorter.sortedColumnName"),
    /**
     * Key for the filter enabled tag.
     */
    FILTER_ENABLED("JTableFilter.filterEnabled"),
    /**
     * Key for modal state for filter view panels.
     */
    FILTER_MODE("JTableFilter.filterModelMode"),
    /**
     * Key for entries that stores filter information.
     */
    FILTER_VALUES("JTableFilter.filterValues");

    /**
     * The key strings here are what get stored through IPreferenceProvider, so renaming one makes
     * previously saved values unreadable.
     */
    private String name;

    /**
     * This constructor allows us to build an enum
     * object (Keys) with a string.
     * @param aName
     */
    Keys(String aName) { name = aName; }

    @Override
    public String toString() { return name; }
  }

  private boolean existSaveSettingsOnDispose, existSaveSettingsNow;
  private boolean isSaveSettingsOnDispose;
  private TableSettings userDefinedTableSettings = null;
  private ColNamePos[] cnp;
  private JTableColumnSelector.ColumnSelectorSettings columnSelectorSettings;
  private boolean isFilterEnabled;
  private int filterMode;
  private LinkedHashMap<String, Object> filterValues;
  private boolean isAutoSort, isSortAsc, isExternalSort;
  private String sortedColumnName;

  /**
   * Convenience method for {@link #readFrom(IPreferenceProvider, com.talriro.jfc.utility.ICamTableEntry)},
   * with cam table prototype being null.
   * @see #readFrom(IPreferenceProvider, com.talriro.jfc.utility.ICamTableEntry)
   */
  public static CTVPPreferences readFrom(IPreferenceProvider pp) { return readFrom(pp, null); }

  /**
   * This static method initializes a new {@link CTVPPreferences} object
   * with values read from the source specified by the given {@link IPreferenceProvider}.
   * @param pp The {@link IPreferenceProvider} to read from.
   * @param prototype the table entry prototype used to initialize missing column preferences, may be null.
   * @return the created {@link CTVPPreferences} object if <var>pp</var> was not null, else null.
   */
  public static CTVPPreferences readFrom(IPreferenceProvider pp, ICamTableEntry prototype) {
    // With no provider there is nothing to read, so callers receive null rather than an object
    // holding defaults.
    if(pp==null) return null;

    CTVPPreferences aCTVPPreferences = new CTVPPreferences();
    Boolean existSaveSettingsOnDisposeObj = (Boolean)pp.getPreference(CTVPPreferences.CtrlKeys.IS_SAVE_SETTINGS_ON_DISPOSE.toString());
    // A missing control key counts as true, meaning the option exists unless the provider
    // explicitly says otherwise.
    aCTVPPreferences.existSaveSettingsOnDispose = (existSaveSettingsOnDisposeObj!=null)?existSaveSettingsOnDisposeObj:true;
    Boolean existSaveSettingsNowObj = (Boolean)pp.getPreference(CTVPPreferences.CtrlKeys.IS_SAVE_SETTINGS_NOW.toString());
    aCTVPPreferences.existSaveSettingsNow = (existSaveSettingsNowObj!=null)?existSaveSettingsNowObj:true;
    if(aCTVPPreferences.existSaveSettingsOnDispose) {
      Boolean saveSettingsOnDispose = (Boolean)pp.getPreference(CTVPPreferences.Keys.SAVE_SETTINGS_ON_DISPOSE.toString());
      aCTVPPreferences.isSaveSettingsOnDispose = (saveSettingsOnDispose!=null)?saveSettingsOnDispose:true;
    }
    else {
      // Forcing false here keeps isSaveSettingsOnDispose() from throwing its
      // IllegalStateException.
      aCTVPPreferences.isSaveSettingsOnDispose = false;
    }

    aCTVPPreferences.userDefinedTableSettings =
      (TableSettings)pp.getPreference(Keys.USER_DEF_TABLE_SETTINGS.toString());
    if(aCTVPPreferences.userDefinedTableSettings==null) {
      aCTVPPreferences.userDefinedTableSettings = new TableSettings();
    }
    aCTVPPreferences.cnp = (ColNamePos[])pp.getPreference(Keys.COL_NAME_POS.toString());
    if(aCTVPPreferences.cnp==null) {
      if(prototype==null) {
        log4j.warn("CamTableModel prototype is null. Column preferences could not be initialized.");
      }
      else {
        // One ColNamePos is built for each prototype column, in column order; a model with 3
        // columns gives cnp entries 0 to 2.
        aCTVPPreferences.cnp = new ColNamePos[prototype.getColumnCount()];
        for(int i=0; i<prototype.getColumnCount(); i++)
          aCTVPPreferences.cnp[i] = new ColNamePos(prototype.getColumnName(i));
      }
    }
    // getting current collumselector settings
    aCTVPPreferences.columnSelectorSettings =
      (JTableColumnSelector.ColumnSelectorSettings)pp.getPreference(Keys.COLUMN_SETTINGS.toString());
    if(aCTVPPreferences.columnSelectorSettings==null) {
      if(prototype==null)
        log4j.warn("CamTableModel prototype is null. ColumnSelectorSettings object could not be initialized.");
      else
        aCTVPPreferences.columnSelectorSettings = new JTableColumnSelector.ColumnSelectorSettings(prototype);
    }
    // getting the current filtering setting
    Boolean enableFilter = (Boolean)pp.getPreference(CTVPPreferences.Keys.FILTER_ENABLED.toString());
    aCTVPPreferences.isFilterEnabled = (enableFilter!=null)?enableFilter:false;
    // The filter mode is stored as a Boolean and mapped to 1 for true, 0 for false or missing;
    // writeIn maps it back the same way.
    Boolean whichFilterMode = (Boolean)pp.getPreference(Keys.FILTER_MODE.toString());
    if(whichFilterMode==null)
      aCTVPPreferences.filterMode = 0;
    else
      aCTVPPreferences.filterMode = (whichFilterMode)?1:0;
    getParameterizedFilterValues(pp, aCTVPPreferences);
    if(aCTVPPreferences.filterValues==null)
      aCTVPPreferences.filterValues = new LinkedHashMap<String,Object>();
    // AutoSort: checking for previous settings
    Boolean bCheck = (Boolean)pp.getPreference(Keys.AUTO_SORT.toString());
    aCTVPPreferences.isAutoSort = (bCheck!=null)?bCheck:false;
    bCheck = (Boolean)pp.getPreference(Keys.SORT_ASC.toString());
    aCTVPPreferences.isSortAsc = (bCheck!=null)?bCheck:true;
    bCheck = (Boolean)pp.getPreference(Keys.EXTERNAL_SORT.toString());
    aCTVPPreferences.isExternalSort = (bCheck!=null)?bCheck:false;
    aCTVPPreferences.sortedColumnName = (String)pp.getPreference(Keys.SORTED_COL_NAME.toString());
    // Auto and external sorting exclude each other, and external sort wins when both were stored.
    if(aCTVPPreferences.isExternalSort)
      aCTVPPreferences.isAutoSort = false;
    return aCTVPPreferences;
  }


  /**
   * Reads the filter values for filter panels.
   *
   @param pp the {@link com.talriro.jfc.utility.IPreferenceProvider} used
   by current {@link CTVPPreferences} instance.
   @param aCTVPPreferences the currect filter preference instance.
   */
  @SuppressWarnings("unchecked")
  private static void getParameterizedFilterValues(IPreferenceProvider pp,
                                                   CTVPPreferences aCTVPPreferences) {
    aCTVPPreferences.filterValues =
      (LinkedHashMap<String,Object>)pp.getPreference(Keys.FILTER_VALUES.toString());
  }

  /**
   * Convenience method for use of file names.
   *
   @see #readFrom(IPreferenceProvider pp)
   @param aSerializationFileName
   */
  public static CTVPPreferences readFrom(String aSerializationFileName) {
    // This goes through readFrom(pp) with no prototype, so cnp and columnSelectorSettings stay
    // null when they are not stored.
    IPreferenceProvider dummyPp =
      new DefaultPreferenceProvider(aSerializationFileName, 7);
    return readFrom(dummyPp);
  }

  /**
   * Instance method writing content of this {@link CTVPPreferences} to target
   * specified by the given {@link IPreferenceProvider}.
   * @param pp The {@link IPreferenceProvider} to write to.
   */
  void writeIn(IPreferenceProvider pp) {
    // Nullable fields are skipped rather than written as null; their earlier stored values stay in
    // the provider.
    if(pp==null)
      return;
    pp.setPreference(Keys.SAVE_SETTINGS_ON_DISPOSE.toString(), isSaveSettingsOnDispose);
    if(userDefinedTableSettings!=null)
      pp.setPreference(Keys.USER_DEF_TABLE_SETTINGS.toString(), userDefinedTableSettings);
    if(cnp!=null)
      pp.setPreference(Keys.COL_NAME_POS.toString(), cnp);
    if(columnSelectorSettings!=null)
      pp.setPreference(Keys.COLUMN_SETTINGS.toString(), columnSelectorSettings);
    pp.setPreference(Keys.FILTER_ENABLED.toString(), isFilterEnabled);
    // Any mode other than 1 is stored as FALSE, so it reads back as 0.
    if(filterMode==1)
      pp.setPreference(Keys.FILTER_MODE.toString(), Boolean.TRUE);
    else
      pp.setPreference(Keys.FILTER_MODE.toString(), Boolean.FALSE);
    if(filterValues!=null)
      pp.setPreference(Keys.FILTER_VALUES.toString(), filterValues);
    pp.setPreference(Keys.AUTO_SORT.toString(), isAutoSort);
    pp.setPreference(Keys.SORT_ASC.toString(), isSortAsc);
    pp.setPreference(Keys.EXTERNAL_SORT.toString(), isExternalSort);
    if(sortedColumnName!=null)
      pp.setPreference(Keys.SORTED_COL_NAME.toString(), sortedColumnName);
  }


  /*
   * Accessors.
   */
  public ColNamePos[] getCnp() {
    return cnp;
  }

  public boolean existSaveSettingsOnDispose() {
    return existSaveSettingsOnDispose;
  }

  public boolean existSaveSettingsNow() {
    return existSaveSettingsNow;
  }

  public boolean isSaveSettingsOnDispose() {
    // Guards against the flag being set through setSaveSettingsOnDispose while the option is
    // disabled.
    if(!existSaveSettingsOnDispose && isSaveSettingsOnDispose)
      throw new IllegalStateException("The option Save Settings On Dispose does not exist, " +
                                      " but the variable isSaveSettingsOnDispose was set to true!");
    return this.isSaveSettingsOnDispose;
  }

  public TableSettings getUserDefinedTableSettings() {
    return userDefinedTableSettings;
  }

  public boolean isFilterEnabled() {
    return isFilterEnabled;
  }
  
  public JTableColumnSelector.ColumnSelectorSettings getColumnSelectorSettings() {
    return columnSelectorSettings;
  }

  public int getFilterMode() {
    return filterMode;
  }

  public LinkedHashMap<String, Object> getFilterValues() {
    return filterValues;
  }

  public boolean isAutoSort() {
    return isAutoSort;
  }

  public boolean isExternalSort() {
    return isExternalSort;
  }

  public boolean isSortAsc() {
    return isSortAsc;
  }

  public String getSortedColumnName() {
    return sortedColumnName;
  }

  void setCnp(ColNamePos[] newCnp) {
    this.cnp = newCnp;
  }

  void setColumnSelectorSettings(JTableColumnSelector.ColumnSelectorSettings newColumnSelectorSettings) {
    this.columnSelectorSettings = newColumnSelectorSettings;
  }


  void setFilterMode(int newFilterMode) {
    this.filterMode = newFilterMode;
  }


  void setFilterValues(LinkedHashMap<String, Object> newFilterValues) {
    this.filterValues = newFilterValues;
  }


  void setAutoSort(boolean isWithAutoSort) {
    this.isAutoSort = isWithAutoSort;
    // This keeps the same exclusion as readFrom: turning auto sort on clears external sort.
    if(isAutoSort)
      this.isExternalSort = false;
  }

  void setExternalSort(boolean isWithExternalSort) {
    this.isExternalSort = isWithExternalSort;
    if(isExternalSort)
      this.isAutoSort = false;
  }

  void setFilterEnabled(boolean isWithFilterEnabled) {
    this.isFilterEnabled = isWithFilterEnabled;
  }

  void setSaveSettingsOnDispose(boolean isWithSaveSettingsOnDispose) {
    this.isSaveSettingsOnDispose = isWithSaveSettingsOnDispose;
  }

  void setSortAsc(boolean isWithSortAsc) {
    this.isSortAsc = isWithSortAsc;
  }

  void setSortedColumnName(String aColName) {
    // Null is stored as an empty string, so writeIn then always writes this key.
    this.sortedColumnName = (aColName!=null)?aColName:"";
  }

  void setUserDefinedTableSettings(TableSettings newUserDefinedTableSettings) {
    this.userDefinedTableSettings = newUserDefinedTableSettings;
  }

}// class CTVPPreferences
