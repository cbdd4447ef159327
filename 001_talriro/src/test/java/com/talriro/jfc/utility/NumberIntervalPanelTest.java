/*
 * Fills a number interval panel through its named fields, checks the values and the error message
 * it reports, and applies it to an interval to test matching. The second test types text piece by
 * piece and checks that the int and double fields refuse the characters they cannot use.
 */
package com.talriro.jfc.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class NumberIntervalPanelTest {

  /**
   * Depth-first search for the first component with the given name, or null if none has it.
   */
  private static Component find(Container c, String name) {
    for (Component child : c.getComponents()) {
      if (name.equals(child.getName())) return child;
      if (child instanceof Container) {
        Component found = find((Container) child, name);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void buildsAConditionFromTwoValuesAndRefusesAnEmptyValue() {
    NumberIntervalPanel nip = new NumberIntervalPanel(NumberIntervalPanel.IF_TYPE_INT);
    ((JComboBox) find(nip, "FirstOperator")).setSelectedItem(NumberInterval.Operator.GR);
    ((JTextComponent) find(nip, "FirstOperand")).setText("5");
    ((AbstractButton) find(nip, "CompoundCondition")).doClick();
    ((JComboBox) find(nip, "SecondOperator")).setSelectedItem(NumberInterval.Operator.LE);
    JTextComponent second = (JTextComponent) find(nip, "SecondOperand");
    second.setText("10");

    // isErrorMessage gives null while the input is valid, or the message text otherwise.
    assertNull(nip.isErrorMessage());
    // An int panel returns its operands as Long values.
    assertEquals(5L, nip.getFirstValue());
    assertEquals(10L, nip.getSecondValue());
    NumberInterval ni = new NumberInterval();
    nip.applyModel(ni);
    // With GR 5 and LE 10, 7 matches but neither 10 nor 5 does, so here both bounds fall outside
    // the interval.
    assertTrue(ni.match(7L));
    assertFalse(ni.match(10L));
    assertFalse(ni.match(5L));

    // An empty second operand yields the filter.value.empty message and a null second value.
    second.setText("");
    assertEquals(UtilityLocalization.getLocalization().getMessage("filter.value.empty"), nip.isErrorMessage());
    assertNull(nip.getSecondValue());
  }

  /** Types or pastes each text at the end of the field. */
  private static void type(JTextComponent field, String... texts) {
    // Each piece is inserted at the end of the current text, as typing or pasting would, so the
    // field checks every piece on its own.
    for (String text : texts) {
      field.setCaretPosition(field.getText().length());
      field.replaceSelection(text);
    }
  }

  @Test
  public void numberFieldsTakeNoLettersSoTheConditionStillParses() {
    for (short type : new short[] {NumberIntervalPanel.IF_TYPE_INT, NumberIntervalPanel.IF_TYPE_DOUBLE}) {
      NumberIntervalPanel nip = new NumberIntervalPanel(type);
      ((JComboBox) find(nip, "FirstOperator")).setSelectedItem(NumberInterval.Operator.GR);
      JTextComponent first = (JTextComponent) find(nip, "FirstOperand");
      // From "-", "1", "x", "-", ".", "5", "e", "abc" the int field keeps -15 and the double field
      // -1.5: letters and a second minus are refused, and the int field also refuses the point.
      type(first, "-", "1", "x", "-", ".", "5", "e", "abc");
      assertEquals(type == NumberIntervalPanel.IF_TYPE_INT ? "-15" : "-1.5", first.getText());
      ((AbstractButton) find(nip, "CompoundCondition")).doClick();
      ((JComboBox) find(nip, "SecondOperator")).setSelectedItem(NumberInterval.Operator.LE);
      // "1", "x", "0" leaves 10, since the x is refused.
      type((JTextComponent) find(nip, "SecondOperand"), "1", "x", "0");

      assertNull(nip.isErrorMessage());
      NumberInterval ni = new NumberInterval();
      nip.applyModel(ni);
      // With the first bound above -15 or -1.5 and the second at 10, 9 matches and 10 does not.
      assertTrue(ni.match(9L));
      assertFalse(ni.match(10L));
    }
  }
}
