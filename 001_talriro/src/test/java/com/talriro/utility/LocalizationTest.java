/*
 * Reads texts from two resource bundles through the Localization accessors and checks the English
 * texts, mnemonics and accelerators they return. It also checks the fallbacks for keys with no
 * entry: the key itself as label, and the passed default as the only accelerator.
 */
package com.talriro.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;

import javax.swing.KeyStroke;

import com.talriro.jfc.utility.UtilityLocalization;

import org.junit.Test;

public class LocalizationTest {

  @Test
  public void utilityBundleGivesEachAccessorItsOwnText() {
    final Localization loc = UtilityLocalization.getLocalization();
    assertEquals("From", loc.getLabel("selection.from"));
    // The .mne entry is compared by its first character only.
    assertEquals('F', loc.getLabel("selection.from.mne").charAt(0));
    // one key, two accessors, two texts
    assertEquals("Sort", loc.getMenuLabel("nstvp.sort"));
    // The formatted message fills its argument with Name.
    assertEquals("Sort by Name", loc.getFormattedMessage("nstvp.sort", new Object[] { "Name" }));
    assertEquals("The value is not valid.", loc.getMessage("ctvp.invalid.editor.value"));
  }

  @Test
  public void actionsBundleGivesMenuLabelTipMnemonicAndAccelerator() {
    final Localization loc = com.talriro.jfc.actions.Localization.getLocalization();
    assertEquals("Properties...", loc.getMenuLabel("edit.properties"));
    assertEquals("Properties", loc.getTip("edit.properties"));
    // The mnemonic is R, not the label's first letter.
    assertEquals('R', loc.getMnemonic("edit.properties"));
    // the .short mnemonic is used as the key code of the Ctrl accelerator
    assertEquals(KeyStroke.getKeyStroke("ctrl C"),
        KeyStroke.getKeyStroke(loc.getMnemonic("edit.copy.short"), InputEvent.CTRL_DOWN_MASK, false));
    // The bundle entry for window.tile replaces the F4 default, leaving shift F4 as the only
    // accelerator.
    assertArrayEquals(new KeyStroke[] { KeyStroke.getKeyStroke("shift F4") },
        loc.getAccelerators("window.tile", KeyStroke.getKeyStroke("F4")));
  }

  @Test
  public void missingKeyGivesTheKeyAndTheDefaultAccelerator() {
    final Localization loc = UtilityLocalization.getLocalization();
    assertEquals("no.such.key", loc.getLabel("no.such.key"));
    // For a key with no entry, the test expects 'q', the key's first character.
    assertEquals('q', loc.getMnemonic("quit.unknown"));
    final KeyStroke def = KeyStroke.getKeyStroke("F9");
    assertArrayEquals(new KeyStroke[] { def }, loc.getAccelerators("no.such.key", def));
  }
}
