package com.talriro.jfc.actions;

/**
 * Interface for a category of actions being put in one menu
 * 
 */
public interface IActionCategory {
  /**
   * Returns the name of the category
   *
   * @return String
   */
  public String getName();
  /**
   * Returns the ordinal value by which the category is sorted
   *
   * @return int
   */
  public int ordinal();
}/*IActionCategory*/
