package com.talriro.jfc.utility;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Holds all settings needed to get a proper JTable. Can be extended
 * to support preferences for columns or rows in the table.
 * <p>Provide the following information:
 * <ul>
 * <li>Show horizontal grid.
 * <li>Show vertical grid.
 * <li>Foreground color of data fields within the table.
 * <li>Background color of data fields within the table.
 * <li>Automatically save settings when closing the {@link com.talriro.jfc.utility.CamTableViewPanel}.
 * </ul>
 * This class will be used by {@link com.talriro.jfc.utility.ICamTableModel}
 * implementations and the {@link com.talriro.jfc.utility.CamTableViewPanel}.
 * The views for displaying data will respect the provided information,
 * while configuring the {@link com.talriro.jfc.utility.StandardTableRenderer}.
 * <p>Turning on the grid (painting) will slow down repainting of the table.
 *
 * @see com.talriro.jfc.utility.ICamTableModel
 * @see com.talriro.jfc.utility.CamTableViewPanel
 * @see com.talriro.jfc.utility.StandardTableRenderer
 */
public class TableSettings implements Serializable
{
	
	/**
	 * Fixed serial version so objects serialized before a field change can still be read; change
	 * it only when the stored form becomes incompatible.
	 */
	static final long serialVersionUID = -1146735251638317490L;
/**
     * Settings are only based on table. Always using the same settings.
     */
    public static final int TABLE_BASED = 1;

    /**
     * Use {@link com.talriro.jfc.utility.ColumnSettings} to
     * provide settings for different table columns.
     */
    public static final int COLUMN_BASED = 2;

    /**
     * Accepted as a mode value, but nothing in this class treats it differently from TABLE_BASED.
     */
    public static final int ROW_BASED = 3;

    /**
     * Accepted as a mode value, but nothing in this class treats it differently from TABLE_BASED.
     */
    public static final int INDIVIDUAL = 4;

    /**
     * Keyed by column name. It always holds the default entry under its reserved name, so that
     * name cannot also serve as a real column without replacing the default.
     */
    private Hashtable<String, ColumnSettings> columnSettings = new Hashtable<String, ColumnSettings>();
    
    /**
     * Fallback returned by getColumnSettingsFor for any column without its own entry, so the
     * lookups in this class never return null settings.
     */
    private ColumnSettings defaultColumnSettings;
    /**
     * Boxed rather than primitive so that null can mean "not set here". The editor panel relies on
     * this to tell fixed settings from free ones.
     */
    private Boolean showHGrid = Boolean.TRUE;
    private Boolean showVGrid = Boolean.TRUE;
    /**
     * Fixed default height of 15. Callers that unbox this value must expect null if
     * setRowHeight(null) was called.
     */
    private Integer rowHeight = new Integer(15);
    private Color gridColor = null;
    private Boolean useToolTip = Boolean.FALSE;
    private Boolean saveOnExit = Boolean.TRUE;
    
    private int mode = TABLE_BASED;

    /**
     * Creates a settings object holding only the default column settings
     * and a dark gray grid color.
     */
    TableSettings()
    {
        // Must run before any other constructor touches defaultColumnSettings, because every
        // chained constructor dereferences it.
        defaultColumnSettings = new ColumnSettings("$$default$$");
        // Registering the default under its own name keeps the map and the fallback pointing at
        // the same object, so changes made through either are seen by both.
        addColumnSettings(defaultColumnSettings);
        gridColor = Color.darkGray;
    }

    /**
     * Creates a table setting with the possibility to turn on the vertical and
     * horizontal grid. The showing vertical and horizontal grid lines slows
     * the repainting of the table.
     *
     * @param isShowHGrid Show horizontal grid if <code>true</code>.
     * @param isShowVGrid Show vertical grid if <code>true</code>.
     * @param aMode       The mode, which defines how setting will be used for
     *                    displaying in the {@link com.talriro.jfc.utility.CamTableViewPanel}.
     * @see #TABLE_BASED
     */
    public TableSettings(Boolean isShowHGrid, Boolean isShowVGrid, int aMode)
    {
        this();
        // Any int is accepted; the value is not checked against the mode constants.
        mode = aMode;
        this.showHGrid = isShowHGrid;
        this.showVGrid = isShowVGrid;
    }

    /**
     * Creates a table setting with the possibility to turn on the vertical and
     * horizontal grid. The showing vertical and horizontal grid lines slows
     * the repainting of the table.<br>
     * The given
     * <code>Color</code>s for <code>aForeground</code> and <code>aBackground</code>
     * are the table default <code>Color</code>s. They will be taken, if individual
     * columns don't define <code>Color</code>s.
     *
     * @param isShowHGrid Show horizontal grid if <code>true</code>.
     * @param isShowVGrid Show vertical grid if <code>true</code>.
     * @param gC          The grid color.
     * @param aMode       The mode, which defines how setting will be used for
     *                    displaying in the {@link com.talriro.jfc.utility.CamTableViewPanel}.
     * @param aForeground The default <code>Color</code> of the table,
     *                    if no column specific <code>Color</code>s are used.
     * @param aBackground The default <code>Color</code> of the table,
     *                    if no column specific <code>Color</code>s are used.
     * @see #TABLE_BASED
     */
    public TableSettings(Boolean isShowHGrid, Boolean isShowVGrid, Color gC, int aMode, Color aForeground, Color aBackground)
    {
        // The delegate sets the grid color to dark gray first, so it must run before this
        // assignment or gC would be overwritten.
        this(isShowHGrid, isShowVGrid, aMode, aForeground, aBackground);
        gridColor = gC;
    }

    /**
     * Creates a table setting with the possibility to turn on the vertical and
     * horizontal grid. The showing vertical and horizontal grid lines slows
     * the repainting of the table.<br>
     * The given
     * <code>Color</code>s for <code>aForeground</code> and <code>aBackground</code>
     * are the table default <code>Color</code>s. They will be taken, if individual
     * columns don't define <code>Color</code>s.
     *
     * @param isShowHGrid Show horizontal grid if <code>true</code>.
     * @param isShowVGrid Show vertical grid if <code>true</code>.
     * @param aMode       The mode, which defines how setting will be used for
     *                    displaying in the {@link com.talriro.jfc.utility.CamTableViewPanel}.
     * @param aForeground The default <code>Color</code> of the table,
     *                    if no column specific <code>Color</code>s are used.
     * @param aBackground The default <code>Color</code> of the table,
     *                    if no column specific <code>Color</code>s are used.
     * @see #TABLE_BASED
     */
    public TableSettings(Boolean isShowHGrid, Boolean isShowVGrid, int aMode, Color aForeground, Color aBackground)
    {
        this(isShowHGrid, isShowVGrid, aMode);
        defaultColumnSettings.setForeground(aForeground);
        defaultColumnSettings.setBackground(aBackground);
        // Repeats what the no-argument constructor already set; the six-argument constructor
        // overrides it afterwards.
        gridColor = Color.darkGray;
    }

    /**
     * Creates a table setting with the possibility to turn on the vertical and
     * horizontal grid. The showing vertical and horizontal grid lines slows
     * the repainting of the table.<br>
     * The given
     * <code>Color</code>s for <code>aForeground</code> and <code>aBackground</code>
     * are the table default <code>Color</code>s. They will be taken, if individual
     * columns don't define <code>Color</code>s. Also the font which will be used
     * is set here.
     *
     * @param isShowHGrid Show horizontal grid if <code>true</code>.
     * @param isShowVGrid Show vertical grid if <code>true</code>.
     * @param aMode       The mode, which defines how setting will be used for
     *                    displaying in the {@link com.talriro.jfc.utility.CamTableViewPanel}.
     * @param aForeground The default <code>Color</code> of the table,
     *                    if no column specific <code>Color</code>s are used.
     * @param aBackground The default <code>Color</code> of the table,
     *                    if no column specific <code>Color</code>s are used.
     * @param afont       The default <code>Font</code>.
     * @see #TABLE_BASED
     */
    public TableSettings(Boolean isShowHGrid, Boolean isShowVGrid, int aMode, Color aForeground, Color aBackground, Font afont)
    {
        this(isShowHGrid, isShowVGrid, aMode, aForeground, aBackground);
        defaultColumnSettings.setFont(afont);
    }


    /**
     * Returns the <code>ColumnSettings</code> for the column named
     * <code>cname</code>. If no special settings are defined
     * for the given <code>cname</code>, the default
     * <code>ColumnSettings</code> are returned.
     *
     * @param cname Get the <code>ColumnSettings</code> for this column.
     * @return The <code>ColumnSettings</code> object to the column name
     *         <code>cname</code> or the default <code>ColumnSettings</code>.
     */
    public  ColumnSettings getColumnSettingsFor(String cname)
    {
        // Hashtable rejects null keys, so a null cname throws NullPointerException here instead of
        // falling back to the defaults.
        ColumnSettings cs = columnSettings.get(cname);
        if (cs == null)
            cs = defaultColumnSettings;
        return cs;
    }

    /**
     * Adds the <code>ColumnSettings</code> cs for the column
     * returned by <code>cs.getColumnName()</code>. Settings already
     * stored for that column name are replaced.
     *
     * @param cs   The <code>ColumnSettings</code> object.
     */
    public void addColumnSettings(ColumnSettings cs)
    {
        // Replaces any existing entry with the same name, including the default entry if cs uses
        // the reserved default name; the separate defaultColumnSettings field would then no longer
        // match the map.
        columnSettings.put(cs.getColumnName(), cs);
    }

    /**
     * Returns the setting <code>Font</code> for the column
     * <code>cname</code>. If no column specific settings are
     * defined, the table based <code>Font</code> is returned.
     *
     * @param cname The <code>Font</code> for this column.
     * @return The column specific <code>Font</code> or the
     *         table based <code>Font</code>.
     */
    public Font getFontFor(String cname)
    {
        // May return null when neither the column nor the defaults define a font.
        return getColumnSettingsFor(cname).getFont();
    }


    /**
     * Returns the setting background <code>Color</code> for the column
     * <code>cname</code>. If no column specific settings are
     * defined, the table based background <code>Color</code> is returned.
     *
     * @param cname The background <code>Color</code> for this column.
     * @return The column specific background <code>Color</code>
     *         or the table based background <code>Color</code>.
     */
    public Color getBackgroundFor(String cname)
    {
        return getColumnSettingsFor(cname).getBackground();
    }

    /**
     * Returns the setting foreground <code>Color</code> for the column
     * <code>cname</code>. If no column specific settings are
     * defined, the table based foreground <code>Color</code> is returned.
     *
     * @param cname The foreground <code>Color</code> for this column.
     * @return The column specific foreground <code>Color</code>
     *         or the table based foreground <code>Color</code>.
     */
    public Color getForegroundFor(String cname)
    {
        return getColumnSettingsFor(cname).getForeground();
    }

    /**
     * Returns the <code>Color</code> for the table grid.
     *
     * @return The grid <code>Color</code>.
     */
    public Color getGridColor()
    {
        // Null is possible if the setter was given null; the constructors always set dark gray.
        return gridColor;
    }

    /**
     * Sets the <code>Color</code> for the table grid.
     *
     * @param grid The <code>Color</code> for the grid.
     */
    public void setGridColor(Color grid)
    {
        gridColor = grid;
    }

    /**
     * Indicates if the horizontal grid will be shown.
     *
     * @return <code>true</code> if grid is shown, otherwise <code>false</code>.
     */
    public Boolean isShowHGrid()
    {
        return showHGrid;
    }

    /**
     * Sets the show horizontal grid boolean.
     *
     * @param isShowHGrid <code>true</code> to turn on the grid, otherwise <code>false</code>.
     */
    public void setShowHGrid(Boolean isShowHGrid)
    {
        this.showHGrid = isShowHGrid;
    }

    /**
     * Indicates if the vertical grid will be shown.
     *
     * @return <code>true</code> if grid is shown, otherwise <code>false</code>.
     */
    public Boolean isShowVGrid()
    {
        return showVGrid;
    }

    /**
     * Sets the show vertical grid boolean.
     *
     * @param isShowVGrid <code>true</code> to turn on the grid, otherwise <code>false</code>.
     */
    public void setShowVGrid(Boolean isShowVGrid)
    {
        this.showVGrid = isShowVGrid;
    }

    /**
     * Indicates if a tooltip is shown.
     * This method returns the user defined value to show tooltips.
     *
     * @return <code>true</code> if tooltips are shown, otherwise <code>false</code>.
     */
    public Boolean showTooltip()
    {
        return useToolTip;
    }

    /**
     * Sets the show tooltip property.
     *
     * @param tt <code>true</code> to show a tooltip on the field, otherwise <code>false</code>.
     */
    public void setShowTooltip(Boolean tt)
    {
        useToolTip = tt;
    }

    /**
     * Indicates if the settings will be saved on dispose of the containing
     * {@link com.talriro.jfc.utility.CamTableViewPanel}.
     *
     * @return <code>true</code> if settings will be auto saved, otherwise <code>false</code>.
     */
    public Boolean saveSettingsOnDispose()
    {
        return saveOnExit;
    }

    /**
     * Sets if the settings will be saved on dispose of the
     * containing {@link com.talriro.jfc.utility.CamTableViewPanel}.
     *
     * @param ss <code>true</code> to enable auto saving, otherwise <code>false</code>.
     */
    public void setSaveSettingsOnDispose(Boolean ss)
    {
        saveOnExit = ss;
    }
    /**
     * Sets the row height in the table.
     *
     * @param newRowHeight  The new row height to set.
     */
    public void setRowHeight(Integer newRowHeight)
    {
        this.rowHeight = newRowHeight;
    }

    /**
     * Returns the row height in the table.
     *
     * @return The Integer value of the row height.
     */
    public Integer getRowHeight()
    {
        return rowHeight;
    }

    /**
     * Gets the mode this <code>TableSettings</code> object is set to.
     *
     * @return The mode as <code>int</code>.
     */
    public int getMode()
    {
        return mode;
    }

    @Override
    public String toString()
    {
        // Column settings are not included, so two objects with equal text can still render
        // differently.
        return "Tooltips: " + useToolTip + " SaveOnExit " + saveOnExit + " RowHeight " + rowHeight + " GridColor " + gridColor;
    }
}
