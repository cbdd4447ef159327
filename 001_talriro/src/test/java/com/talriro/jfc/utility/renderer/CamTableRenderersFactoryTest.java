/*
 * Checks that the renderers factory turns CamInteger, CamDouble and Date values into the label
 * text expected under the US locale. The locale is set through InputLocalization and reset after
 * each test.
 */
package com.talriro.jfc.utility.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talriro.input.CamDateInputField;
import com.talriro.input.CamDouble;
import com.talriro.input.CamInteger;
import com.talriro.input.InputLocalization;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

public class CamTableRenderersFactoryTest {

  private final CamTableRenderersFactory factory = new CamTableRenderersFactory();
  private final JTable table = new JTable(1, 1);

  @After
  public void restoreLocale() {
    // Resets to Locale.getDefault, not to whatever InputLocalization held before the test.
    InputLocalization.setLocale(Locale.getDefault());
  }

  private String shown(Object value) {
    // The renderer is chosen by the value's runtime class, and its component is cast to JLabel.
    return ((JLabel) factory.getRendererForType(value.getClass())
        .getTableCellRendererComponent(table, value, false, false, 0, 0)).getText();
  }

  @Test
  public void showsCamIntegerCamDoubleAndDate() {
    InputLocalization.setLocale(Locale.US);
    assertEquals("42", shown(new CamInteger(42)));
    assertEquals("5.25", shown(new CamDouble(5.25)));
    Date d = new GregorianCalendar(2004, Calendar.NOVEMBER, 9, 11, 33, 20).getTime();
    String text = shown(d);
    // The cell text must equal the default format's false variant.
    assertEquals(CamDateInputField.getDefaultFormat(false).format(d), text);
    // the table shows the four-digit year and the time without seconds
    assertTrue(text, text.startsWith("11/9/2004") && text.contains("11:33") && !text.contains(":20"));
  }
}
