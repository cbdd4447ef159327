package com.talriro.jfc.actions;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.border.Border;

/**
 * Lays out a JToolBar's children left to right. All children go on one line at preferred size if
 * that fits, else at minimum size, else they wrap into groups ended by JSeparator. Any other
 * container is ignored.
 */
public class ToolbarLayout implements LayoutManager
{
  @Override
  public void
  addLayoutComponent(String name, Component comp)
  {
  }

  @Override
  public void
  removeLayoutComponent(Component comp)
  {
  }

  @Override
  public void
  layoutContainer(Container parent)
  {
    int     preferredWidth = 0;
    int     minWidth       = 0;
    int     maxHeight      = 0;
    int     xMin           = 0;
    int     xMax           = 0;
    int     yMin           = 0;
    Dimension dim          = null;
    Insets    insets       = null;
    Insets    bInsets      = null;
    Border    border      = null;
    Component[] components;


    // Margin and border are read from JToolBar, so any other parent is left untouched.
    if (!(parent instanceof JToolBar))
    {
      return;
    }

    insets  = ((JToolBar )parent).getMargin();
    border  = ((JToolBar )parent).getBorder();

    // A toolbar without a border adds no inset, so zero insets stand in for it.
    if (border != null)
    {
      bInsets  = border.getBorderInsets(parent);
    }
    else
    {
      bInsets = new Insets(0, 0, 0, 0);
    }

    // Usable band runs from xMin to xMax, inside both margin and border. For example, width 400,
    // margin 2 and border 3 on each side gives 5 to 395, which is 390 pixels.
    xMax = (int ) parent.getSize().getWidth()-insets.right-bInsets.right;
    xMin = insets.left+bInsets.left;
    yMin = insets.top+bInsets.top;

    // Summed widths decide which of the three layouts is used.
    components = parent.getComponents();

    //calculate how much the components want to be...
    for (int i=0; i<components.length; i++)
    {
      dim = components[i].getPreferredSize();

      preferredWidth += (int )dim.getWidth();

      dim             = components[i].getMinimumSize();

      minWidth       += (int )dim.getWidth();
    }

    // layout the components...

    // if we can lay it out one line with preferred sizes?
    if (preferredWidth <= (xMax-xMin))
    {
      maxHeight = layoutOneLine(components, true, xMin, yMin);
    }
    // if we can lay it out one line with the minimum sizes?
    else if (minWidth <= (xMax-xMin))
    {
      maxHeight = layoutOneLine(components, false, xMin, yMin);
    }
    else
    {
      maxHeight = layoutMultiLine(components, xMin, xMax, yMin);
    }

    // The height of the components plus vertical insets becomes the toolbar height. For example,
    // 24 + 2 + 2 + 3 + 3 = 34.
    maxHeight = maxHeight+insets.top+insets.bottom+bInsets.top+bInsets.bottom;

    // The width is kept and only the height is changed, so a wrapped toolbar grows downward.
    parent.setSize((int )parent.getSize().getWidth(), maxHeight);
  }


  /**
   * Splits components into groups, each ending at a JSeparator or at the last component, and
   * places each group whole. A group that does not fit after others on the line starts a new line.
   * Returns the total height used.
   */
  private static int
  layoutMultiLine(Component[] components, int xMin, int xMax, int yMin)
  {
    int      currX       = xMin;
    int      currY       = yMin;
    int      maxHeight   = 0;
    int      currHeight  = 0;
    int      groupPrefWidth = 0;
    int      groupMinWidth  = 0;
    Component currComp   = null;
    Dimension  dim        = null;
    Vector<Component>  v   = new Vector<Component>();
    Component[] groupComponents = null;

    for (int i=0; i<components.length; i++)
    {
      currComp = components[i];

      v.addElement(currComp);

      dim                  = currComp.getPreferredSize();

      groupPrefWidth      += (int )dim.getWidth();

      dim                  = currComp.getMinimumSize();

      groupMinWidth       += (int )dim.getWidth();

      // The separator stays in the group it closes, so it is placed at that group's end.
      if (   (currComp instanceof JSeparator)
          || (i == (components.length-1))
         )
      {
        groupComponents = new Component[v.size()];

        v.copyInto(groupComponents);
        v.clear();

        // if we can lay it out one line with preferred sizes?
        if (groupPrefWidth <= (xMax-currX))
        {
          currHeight   = layoutOneLine(groupComponents, true, currX, currY);
          currX       += groupPrefWidth;
        }
        // if we can lay it out one line with the minimum sizes?
        else if (groupMinWidth <= (xMax-currX))
        {
          currHeight  = layoutOneLine(groupComponents, false, currX, currY);
          currX      += groupMinWidth;
        }
        else
        {
          //start a new line
          if (currX != xMin)
          {
            // The 2-pixel gap separates rows. The next row starts below the tallest component of
            // the row just finished.
            currY      += (maxHeight+2);
            maxHeight   = 0;
            currX       = xMin;
          }

          if (groupPrefWidth <= (xMax-currX))
          {
            currHeight   = layoutOneLine(groupComponents, true, currX, currY);
            currX       += groupPrefWidth;
          }
          else
          {
            // Even minimum widths may overflow xMax here. The group is still placed and simply
            // runs past the edge.
            currHeight   = layoutOneLine(groupComponents, false, currX, currY);
            currX       += groupMinWidth;
          }
        }

        maxHeight   = currHeight > maxHeight ? currHeight : maxHeight;

        groupPrefWidth = 0;
        groupMinWidth  = 0;
      }
    }

    // Height from yMin to the bottom of the last row. For rows 24 and 20 tall: 24 + 2 + 20 = 46.
    return (currY+maxHeight)-yMin;
  }


  /**
   * Places components side by side from xMin at either preferred or minimum size. Returns the
   * tallest height, or 0 for an empty array.
   */
  private static int
  layoutOneLine(Component[] components, boolean preferred, int xMin, int yMin)
  {
    int      currX      = xMin;
    int      maxHeight  = 0;
    Component currComp  = null;
    Dimension  dim       = null;

    for (int i=0; i<components.length; i++)
    {
      currComp = components[i];

      if (preferred)
      {
        dim = currComp.getPreferredSize();
      }
      else
      {
        dim = currComp.getMinimumSize();
      }

      currComp.setBounds(currX, yMin, (int )dim.getWidth(), (int )dim.getHeight());

      currX    += (int )dim.getWidth();

      maxHeight = (int )dim.getHeight() > maxHeight ? (int )dim.getHeight() : maxHeight;
    }

    return maxHeight;
  }


  /**
   * When the enclosing container has a width, this really lays out the toolbar and reports its
   * size. Otherwise it guesses a 200-pixel-wide strip with the height of the tallest minimum size.
   */
  @Override
  public Dimension
  minimumLayoutSize(Container parent)
  {
    int      maxHeight    = 0;
    Dimension dim         = null;

    if (!(parent instanceof JToolBar))
    {
      return new Dimension(0,0);
    }

    Insets    insets      = ((JToolBar )parent).getMargin();
    Border    border      = ((JToolBar )parent).getBorder();
    Insets    bInsets     = null;
    Component[] components;

    if (border != null)
    {
      bInsets  = border.getBorderInsets(parent);
    }
    else
    {
      bInsets = new Insets(0, 0, 0, 0);
    }

    components = parent.getComponents();

    //the surrounding container already has a width,
    //so lay out for real and use the resulting size
    if (parent.getParent() != null && parent.getParent().getSize().getWidth() > 0)
    {
      // This resizes the toolbar and moves its children as a side effect of a size query.
      layoutContainer(parent);
      return parent.getSize();
    }

    // we don't know the width of the toolbar, so we pretend that we
    // know that size a certain window is and that the toolbar will be
    // as big as that window...  we only care about the height, since
    // that is what the calling routines are interested in
    for (int i=0; i<components.length; i++)
    {
      dim = components[i].getMinimumSize();

      maxHeight = (int )dim.getHeight() > maxHeight ? (int )dim.getHeight() : maxHeight;
    }

    // The 200 is only a placeholder width. The height is the value callers rely on.
    return new Dimension(insets.left+insets.right+bInsets.left+bInsets.right+200,
                         insets.top+insets.bottom+bInsets.top+bInsets.bottom+maxHeight);
  }

  /**
   * Same as minimumLayoutSize but uses preferred heights when the enclosing container has no width
   * yet.
   */
  @Override
  public Dimension
  preferredLayoutSize(Container parent)
  {
    int       maxHeight     = 0;
    Dimension dim           = null;

    if (!(parent instanceof JToolBar))
    {
      return new Dimension(0,0);
    }

    Insets    insets      = ((JToolBar )parent).getMargin();
    Border    border      = ((JToolBar )parent).getBorder();
    Insets    bInsets     = null;
    Component[] components;

    if (border != null)
    {
      bInsets  = border.getBorderInsets(parent);
    }
    else
    {
      bInsets = new Insets(0, 0, 0, 0);
    }

    components = parent.getComponents();

    //the surrounding container already has a width,
    //so lay out for real and use the resulting size
    if (parent.getParent() != null && parent.getParent().getSize().getWidth() > 0)
    {
      // This resizes the toolbar and moves its children as a side effect of a size query.
      layoutContainer(parent);
      return parent.getSize();
    }

    // we don't know the width of the toolbar, so we pretend that we
    // know that size a certain window is and that the toolbar will be
    // as big as that window...  we only care about the height, since
    // that is what the calling routines are interested in
    for (int i=0; i<components.length; i++)
    {
      dim = components[i].getPreferredSize();

      maxHeight = (int )dim.getHeight() > maxHeight ? (int )dim.getHeight() : maxHeight;
    }

    return new Dimension(insets.left+insets.right+bInsets.left+bInsets.right+200,
                         insets.top+insets.bottom+bInsets.top+bInsets.bottom+maxHeight);
  }
}
