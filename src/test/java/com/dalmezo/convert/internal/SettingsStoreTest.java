/*
 * Tests that settings written to a StatusStore read back as a new start reads them: account
 * fields, text-cleaning rules, PDF column patterns and scale, the window bounds and a use counter.
 * Each test instance gets its own preference node named with the current nanosecond time, so runs
 * do not see each other's keys.
 */
package com.dalmezo.convert.internal;

import static org.junit.Assert.assertEquals;

import com.dalmezo.convert.util.AccountInfo;
import com.dalmezo.util.StatusStore;
import com.dalmezo.util.WindowBounds;

import java.awt.Rectangle;

import org.junit.Test;

/** Settings saved to the program's preference store and read back as the next start reads them. */
public class SettingsStoreTest {

    final StatusStore store = AppState.preferencesFor("test" + System.nanoTime());

    @Test
    public void accountSettingsSurviveARestart() {
        AccountInfo account = new AccountInfo("OFX");
        account.setAccountName("Household");
        account.setAccountId("987654");
        account.setSwitchSign(true);
        account.saveTo(store);

        AccountInfo next = new AccountInfo("OFX");
        // Loading twice checks that a second read still gives the same values.
        next.loadFrom(store);
        next.loadFrom(store);
        assertEquals("Household", next.getAccountName());
        assertEquals("987654", next.getAccountId());
        assertEquals(true, next.isSwitchSign());
    }

    @Test
    public void cleanRulesCloseGapsAndDropShortPatterns() {
        CleanOptions options = new CleanOptions();
        options.cleanCase = 2;
        options.addRule("#\\d+", "no.");
        options.rules.add(new CleanRule(options, "x", "y"));
        options.rules.add(new CleanRule(options, "POS ", null));
        // A stale rule key written in advance must not come back as an extra rule after save and
        // load.
        store.writeString("cleanremove4", "stale");
        options.save(store);

        CleanOptions loaded = new CleanOptions();
        loaded.load(store);
        assertEquals(2, loaded.cleanCase);
        // Of three rules, the single-character "x" pattern is not read back, and the removal rule
        // with a null replacement returns "" as its replacement.
        assertEquals(2, loaded.rules.size());
        assertEquals("no.", ((CleanRule) loaded.rules.get(0)).replaceWith);
        assertEquals("POS ", ((CleanRule) loaded.rules.get(1)).removePattern);
        assertEquals("", ((CleanRule) loaded.rules.get(1)).replaceWith);
    }

    @Test
    public void pdfPatternsAndScaleAreSavedUnderTheirOwnKeys() {
        ConvertOptions options = new ConvertOptions();
        options.pdfChecks = "CHECK #";
        options.pdfChecksAlt = "CHK";
        options.pdfChecksScale = 1.5F;
        options.saveTo(store);
        assertEquals("CHECK #", store.getString("pdfchecks", ""));
        assertEquals("CHK", store.getString("pdfchecksalt", ""));
        assertEquals(1.5F, store.getFloat("pdfchecksscale", 0F), 0F);
    }

    @Test
    public void windowPlaceAndUseCountAreKept() {
        // The bounds are stored under lastbounds_ keys, one per rectangle part, such as x 10 and
        // height 500.
        AppState.saveWindowState(store, new WindowBounds(new Rectangle(10, 20, 700, 500)), null, null);
        assertEquals(10, store.getInt("lastbounds_x", 0));
        assertEquals(500, store.getInt("lastbounds_height", 0));
        AppState.incrementDepth(store);
        // On a fresh store, the second increment returns 2.
        assertEquals(2, AppState.incrementDepth(store));
    }
}
