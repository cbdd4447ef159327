package com.talriro.jfc.utility;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.Serializable;

import javax.swing.UIManager;

/**
 * If the column specific settings ({@link ColumnSettings}) were set in {@link ICamTableEntry#getColumnSettingsFor(int)}
 * of {@link ICamTableEntry}, then this settings will be used in {@link CamTableViewPanel}.
 * This class is used to encapsulate the settings of one column
 * <p>
 */
public class ColumnSettings implements Serializable {
	
	 /**
	  * Explicit serialVersionUID keeps stored settings readable across builds while the fields
	  * stay compatible.
	  */
	 public static final long serialVersionUID = -7949150145454008302L;
	
	 /** 
	 * The column name, has to be unique (!) for the related table model.
	 * It identifies the related column in the table model.
	 */
	 private String columnName;
	
	 /**  the foreground color of the column <code>(default: SystemColor.windowText) )</code>*/
	 public Color foreground = SystemColor.windowText;		
	
	 /** the background color of the column <code>(default: SystemColor.window)</code>*/
	 public Color background = SystemColor.window;
	
	 /** the font of the column <code>(default: UIManager "Table.font")</code> */
	 private Font font = UIManager.getFont("Table.font");

	/** 
	 * Constructor with the column name only
	 * 
	 * @param aColumnName The unique column name (should be an identifier)
	 * 
	 */
	 public ColumnSettings(String aColumnName) {		
		 this.columnName = aColumnName;
	 }

	 /**
	 * Convenience constructor, the background is set to the default <code>SystemColor.window)</code> 
	 * and font is set to the default table font
	 * 
	 * @param aColumnName The unique column name (should be an identifier) 
	 * @param aForeground the foreground color of the column
     * 
	 */
	 public ColumnSettings(String aColumnName, Color aForeground) {		
		 this.columnName = aColumnName;
		 this.foreground = aForeground;
	 }

	  /**
	   * Copy constructor, create a copy of column settings 
	   * 
	   * @param source The source ColumnsSettings
	   *  
	   */
	  public ColumnSettings(ColumnSettings source)
	  {
		  // A null source is rejected at once rather than failing on the first field read.
		  if(source == null)
			  throw new IllegalArgumentException("source is null");			
		  
		  this.columnName = source.columnName;
		  this.font = source.font;
		  this.foreground = source.foreground;
		  this.background = source.background;		
	  }
		
      
	  /**
	   * Get the column name that this settings represent
	   *  
	   * @return The unique column name
	   *  
	   */
	  public String getColumnName() {
		  return columnName;	
	  }
		
		
      /** 
       * Set the background color of the column
       * <p>
       * 
       * @param bg The background color
       * 
       */
      public void setBackground(Color bg) {
        background = bg;        
      }
        
      /** 
       * Get the background color of the column
       * <p>
       * 
       * @return The background color
       * 
       */
      public Color getBackground() {
        return background;
      }
        
		
      /** 
       * Set the foreground color of the column
       * <p>
       * 
       * @param fg The foreground color
       * 
       */
      public void setForeground(Color fg) {
        foreground = fg;        
      }
        
      /** 
       * Get the foreground color of the column
       * <p>
    	 * 
    	 * @return The foreground color
    	 * 
    	 */
      public Color getForeground() {
        return foreground;
      }

        
      /** 
       * Set the font of the column
       * <p>
       * @param f font The new Font
       * 
       */
      public void setFont(Font f) {
        font = f;        
      }
        
      /** 
       * Get the font of the column
       * <p>
	     * 
	     * @return Font The current Font
	     * 
	     */
      public Font getFont() {
        return font;
      }
}
