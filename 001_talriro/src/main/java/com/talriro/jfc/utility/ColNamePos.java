package com.talriro.jfc.utility;

import java.io.Serializable;

//
//            ColNamePos
//

public final class ColNamePos implements Serializable
{
	static final long serialVersionUID = -3820192703633132415L;

    /**
     * MIN_COL_WIDTH is not used in this class.
     */
    public static final int MIN_COL_WIDTH = 30;
    public static final int DEFAULT_COL_WIDTH = 70;
    
    private int position;
    private int width;
    private String name;
	
	/**
	 * Constructs a <code>ColNamePos</code> with the given column name, index and width.
	 * 
	 * @param colName The name of the column
	 * @param colIdx The index of the column
	 * @param colWidth The width of the column
	 */
	public ColNamePos(String colName, int colIdx, int colWidth)
	{
		name = colName;
		position = colIdx;
		this.width = colWidth;
	}
	
	/**
	 * Constructs a <code>ColNamePos</code> with the given column name and index.
	 * 
	 * @param colName The name of the column
	 * @param colIdx The index of the column
	 */
	public ColNamePos(String colName, int colIdx)
	{
		this(colName, colIdx, DEFAULT_COL_WIDTH);
	}
	
	/**
	 * Constructs a <code>ColNamePos</code> with the given column name and index of 0.
	 * 
	 * @param colName The name of the column
	 */
	public ColNamePos(String colName)
	{
		this(colName, 0, DEFAULT_COL_WIDTH);
	}
	
	/**
	 * For backward compatibility: serialized objects without a width take the
	 * position as width.<br>
	 * 
	 * @return this
	 */
	private Object readResolve()
	{			
		// Objects read from streams that had no width field come back with width 0; they take the
		// position value as width.
		if (width == 0)
		{
			width = position;
		}
		
		return this;
	}
	
	/**
	 * Returns the position of the name.
	 * 
	 * @return The position as an integer
	 */
	public int getPosition()
	{
		return position;
	}
	
	/**
	 * Returns the width of the column.
	 * 
	 * @return The width as an integer
	 */
	public int getWidth()
	{
		return width;
	}
	
	/**
	 * Returns the name of the column.
	 * 
	 * @return The name as a string
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Returns an integer hashcode.
	 * 
	 * @return An integer hashcode
	 */
	public int hashCode()
	{
		// Equality and hash use the name only, so two entries with the same name but different
		// position or width are equal; name must not be null.
		return name.hashCode();
	}

	/**
	 * Returns <code>true</code> of the given object is equal to this object.
	 * 
	 * @return <code>true</code> if equal
	 */
	public final boolean equals(Object o)
	{
		if (!(o instanceof ColNamePos))
			return false;
		return ((ColNamePos)o).getName().equals(name);
	}
	
	/**
	 * Returns the name of this column position.
	 * 
	 * @return The name of this column position
	 */
	public String toString()
	{
		return name;
	}
	
	/**
	 * Returns whether we have a default width or not.
	 * @param cnps
	 * @return
	 */
	public static boolean isDefaultWidth(ColNamePos[] cnps)
	{
		// Null counts as default; an empty array returns false because the flag stays at its
		// initial false.
		if (cnps == null)
			return true;
		boolean defaultWidth = false;
		for (int i = 0; i < cnps.length; i++)
		{
			defaultWidth = (cnps[i].getWidth() == DEFAULT_COL_WIDTH);
			if (!defaultWidth)
				return false;
		}
		return defaultWidth;
	}
	
	/**
	 * Returns the column width for one column.
	 */
	public static int getColumnWidth(String colName, ColNamePos[] cnps)
	{
		if (cnps != null)
		{
			for (int i = 0; i < cnps.length; i++)
			{
				if (colName.equals(cnps[i].getName()))
					return cnps[i].getWidth();
			}
		}
		
		// Names not found, and a null array, give the default width.
		return ColNamePos.DEFAULT_COL_WIDTH;
	}
}
