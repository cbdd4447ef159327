package com.talriro.jfc.utility;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;

/**
 * This class allows the usage of multiple lines for tooltips.
 * Lines are separated by the character <i>\n</i>; a tooltip without
 * such a line break is wrapped at spaces near every 30 characters.<p>
 *
 * It can be installed using {@link #setMultilineFormat()} or
   * <b>
   *      UIManager.put("ToolTipUI","com.talriro.jfc.utility.TalriRoToolTipUI");<br>
   *      ToolTipManager.sharedInstance().setEnabled (true);<br>
   *      ToolTipManager.sharedInstance().setInitialDelay (0);<br>
   *      ToolTipManager.sharedInstance().setDismissDelay(5000);<br>
   *      ToolTipManager.sharedInstance().setReshowDelay(0);<p>
   * </b>
 * The <i>ToolTipManager</i> functionality ensures that tooltips are 
 * not delayed when the cursor is moved quickly from one component to another.
 *
 */
public class TalriRoToolTipUI extends BasicToolTipUI
{
  private static final String TOOLTIP_UI = "ToolTipUI";
  /**
   * One instance serves every tooltip; it keeps no per-component state.
   */
  private static TalriRoToolTipUI sharedInstance = new TalriRoToolTipUI();

  public TalriRoToolTipUI() {
  }

  public static ComponentUI createUI (JComponent c) {
    return sharedInstance;
  }

  public static void setMultilineFormat() {
    UIManager.put(TOOLTIP_UI, TalriRoToolTipUI.class.getCanonicalName());
  }

  /**
   * Paints the specified component.
   *
   * @param g the <i>Graphics</i> context in which to paint
   * @param c the component being painted (a <i>JToolTip</i> object)
   *
   * @see javax.swing.plaf.metal.MetalToolTipUI#paint(Graphics, JComponent)
   */
  @Override
  public void paint (Graphics g, JComponent c) {
    
    // Each line is drawn 3 px in from the left, stepping ascent+3 px per line; with an ascent of
    // 12 the baselines fall at 15, 30 and 45.
    String[] sa = parseString(((JToolTip)c).getTipText());

    if (sa.length == 0) {
      return;
    }
    
    Font font = c.getFont();

    Dimension size = c.getSize();

    g.setColor (c.getBackground());
    g.fillRect (0, 0, size.width, size.height);

    g.setColor (c.getForeground());
    g.setFont (font);
    FontMetrics fm = g.getFontMetrics ();

    for( int i=0; i<sa.length; i++) {
      g.drawString((sa[i]), 3, (i+1)*(3+fm.getAscent()));
    }
  }

  /**
   * Returns the preferred size of the specified component.
   *
   * @param c the component whose preferred dimensions are to be computed
   *          (a <i>JToolTip</i> object).
   * @return the required dimensions (<i>width</i> and <i>height</i>) in pixels
   *
   * @see #paint (Graphics, JComponent)
   */
  @Override
  public Dimension getPreferredSize(JComponent c) {
    String tipText = ((JToolTip)c).getTipText();
    FontMetrics fm = c.getFontMetrics(c.getFont());

    // An empty tip gets a zero size; parseString would otherwise fail on a null text.
    if (tipText == null || tipText.length() == 0) {
      return new Dimension(0, 0);
    }

    String[] sa = parseString(tipText);
    
    // Width adds 6 px to the widest line, and each line takes height+1 px plus 2 px in all; 3
    // lines at height 15 give 50.
    return new Dimension(getMaxWidth(fm, sa)+6, (fm.getHeight()+1) * sa.length + 2);

  }

  
  
  
  /**
   * Split the JTip strings into lines.
   *
   * @param aTooltip the text displayed as a JTip.<br>
   */
  private String[] parseString(String aTooltip) {
    String s = aTooltip;

    // Wrapping is done only when the text has no line break, or just one trailing one; text with
    // explicit breaks is split as given.
    if((-1 == s.indexOf('\n')) || (s.indexOf('\n') == (s.length()-1))) {

      StringBuffer sb = new StringBuffer(s);
      int l = s.length();
  
      // Starting at index 30, the loop looks for the nearest space, trying ix+k first and then
      // ix-k-1, for up to 28 steps, and turns it into a line break.
      for( int ix=30; ix<l;) {
        int k = 0;
        int found = 0;
        do {
          if(s.charAt(ix+k) == ' ') {
            found = 1;
            sb.setCharAt(ix+k, '\n');
            break;
          }
          else if(s.charAt(ix-k-1) == ' ') {
            found = -1;
            sb.setCharAt(ix-k-1, '\n');
            break;
          }
  
          k++;
        } while((found == 0) && (k<28) && ((ix+k) < l));
  
        if(found == -1) {
          // The next search point is about 30 characters past the break that was placed, before or
          // after ix.
          ix = ix+30-k;
        }
        else if(found ==1){
          ix = ix+30+k;
        }
        else {
          // When no space is found near ix, wrapping stops and the rest of the text stays on one
          // line.
          break;
        }
      }
      s = sb.toString();
    }
    return s.split("\n");
  }

  private int getMaxWidth (FontMetrics fm, String[] sa) {
    // Starts at 3 px, so lines that are empty or very narrow still give a small width.
    int max = 3;

    for( int i=0; i<sa.length; i++) {
      if(max < fm.stringWidth(sa[i])) {
        max = fm.stringWidth(sa[i]);
      }
    }
    return max;
  }
}
