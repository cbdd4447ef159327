/*
 * Checks that an integer field with a range marks out-of-range values as invalid and shows the
 * invalid background, and that changing the range checks the held value again.
 */
package com.talriro.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talriro.input.validators.IntegerRangeValidator;

import java.awt.Color;

import org.junit.Test;

public class CamIntInputFieldTest {

  @Test
  public void rangeRefusesAValueOutsideItAndShowsTheInvalidBackground() {
    CamIntInputField field = new CamIntInputField(1, 3);
    field.setInvalidBackground(Color.yellow);
    Color normal = field.getBackground();

    // 7 lies outside 1..3: getValue gives null and the background turns yellow, yet intValue still
    // returns the typed 7.
    field.setValue(7);
    assertFalse(field.isValueValid());
    assertNull(field.getValue());
    assertEquals(7, field.intValue());
    assertEquals(Color.yellow, field.getBackground());
    IntegerRangeValidator range = (IntegerRangeValidator) field.getValidator();
    assertEquals(1, range.getMin());
    assertEquals(3, range.getMax());

    field.setValue(3);
    assertTrue(field.isValueValid());
    assertEquals(Integer.valueOf(3), field.getValue());
    assertEquals(normal, field.getBackground());

    // Moving the range to 4..10 makes the held 3 invalid without setting a new value; 7 then
    // passes.
    field.setRange(4, 10);
    assertFalse(field.isValueValid());
    field.setValue(7);
    assertTrue(field.isValueValid());
  }
}
