/*
 * Drives the font chooser dialog through its named controls. The first test changes family, size
 * and style, checks that the sample panel paints differently, and checks that OK returns the
 * chosen font and disposes the dialog. The second test shows that a size that is not a number
 * keeps the old size.
 */
package com.talriro.jfc.utility;

import static com.talriro.jfc.utility.ComponentsTestSupport.find;
import static com.talriro.jfc.utility.ComponentsTestSupport.named;
import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.Test;

public class FontChooserTest {

  /** The pixels the sample panel paints. */
  private static int[] sample( final JPanel p ) {
    // Paints the panel into an offscreen image of its own size and returns every pixel row by row,
    // so two renderings can be compared.
    final BufferedImage img = new BufferedImage(p.getWidth(), p.getHeight(), BufferedImage.TYPE_INT_RGB);
    p.paint(img.getGraphics());
    return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
  }

  @Test
  public void choosesFamilySizeAndStyleTheSampleFollowsAndOkReturnsTheFont() throws Exception {
    final JFrame owner = onEdt(() -> new JFrame());
    final FontChooser fc = onEdt(() -> {
      final FontChooser d = new FontChooser(owner, "Font", false, new Font("Dialog", Font.PLAIN, 12));
      d.setVisible(true);
      return d;
    });
    try {
      onEdt(() -> {
        // The sample panel is matched by the end of its class name, since it is looked up only as
        // a JPanel.
        final JPanel samplePanel = find(fc.getContentPane(), JPanel.class,
            p -> p.getClass().getName().endsWith("FontDisplayPanel"));
        final int[] before = sample(samplePanel);

        // Controls are found by the names the chooser gives them: the family list, the size combo
        // and the style check boxes.
        named(fc.getContentPane(), JList.class, "FontList").setSelectedValue("Monospaced", true);
        named(fc.getContentPane(), JComboBox.class, "FontSizeCombo").setSelectedItem("24");
        named(fc.getContentPane(), JCheckBox.class, "font.bold").doClick();
        named(fc.getContentPane(), JCheckBox.class, "font.italic").doClick();
        // validate lays the dialog out again before the second sample is taken.
        fc.validate();
        // Any changed pixel shows that the sample followed the new family, size or style.
        assertFalse(Arrays.equals(before, sample(samplePanel)));

        named(fc.getContentPane(), JButton.class, "FontChooseOk").doClick();
        // OK gives Monospaced, bold and italic at size 24, and the dialog is no longer
        // displayable.
        assertEquals(new Font("Monospaced", Font.BOLD | Font.ITALIC, 24), fc.getPanel().getNewFont());
        assertFalse(fc.isDisplayable());
        return null;
      });
    }
    finally {
      onEdt(() -> {
        fc.dispose();
        owner.dispose();
        return null;
      });
    }
  }

  /** A size typed as text that is no number keeps the current size; Ok still takes the font. */
  @Test
  public void aSizeThatIsNoNumberKeepsTheCurrentSize() throws Exception {
    final JFrame owner = onEdt(() -> new JFrame());
    // This dialog is never made visible; its controls are driven directly.
    final FontChooser fc = onEdt(() -> new FontChooser(owner, "Font", false, new Font("Dialog", Font.PLAIN, 12)));
    try {
      onEdt(() -> {
        // "big" cannot be read as a size, so the font keeps 12 while the bold style from the next
        // click is still taken.
        named(fc.getContentPane(), JComboBox.class, "FontSizeCombo").setSelectedItem("big");
        named(fc.getContentPane(), JCheckBox.class, "font.bold").doClick();
        named(fc.getContentPane(), JButton.class, "FontChooseOk").doClick();
        assertEquals(new Font("Dialog", Font.BOLD, 12), fc.getPanel().getNewFont());
        return null;
      });
    }
    finally {
      onEdt(() -> {
        fc.dispose();
        owner.dispose();
        return null;
      });
    }
  }
}
