/*
 * Robolectric tests of the settings screen: the unit, maximum-value and calibration dialogs, the
 * auto-save and auto-run switches, and that stored settings change how a newly opened meter
 * behaves. A new settings activity is built for each test method, since JUnit makes a new instance
 * per test. The last test also checks the number-word enums, the boxing helpers and the banner
 * width on both screens.
 */
package light.meter.lux.meter.measure.illuminance;

import static light.meter.lux.meter.measure.illuminance.LuxLightMeterActivityTest.openMeter;
import static light.meter.lux.meter.measure.illuminance.LuxLightMeterActivityTest.sendLux;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import abc.LuxPreferences;

import android.app.Dialog;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import light.meter.lux.meter.measure.illuminance.Activity.LuxLightMeterActivity;
import light.meter.lux.meter.measure.illuminance.Activity.LuxSettingActivity;

@RunWith(RobolectricTestRunner.class)
public class LuxSettingActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LuxSettingActivity settings = Robolectric.buildActivity(LuxSettingActivity.class).setup().get();

    @Test
    public void unitDialogOkStoresTheUnitAndCancelStoresNothing() {
        settings.unitLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With nothing stored the unit defaults to LUX, so its button starts checked.
        assertTrue(settings.luxButton.isChecked());
        settings.fcButton.performClick();
        settings.unitOk.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("FC", LuxPreferences.getUnit(context));
        // OK stores the choice as both the display unit and the maximum value's unit, and updates
        // both labels.
        assertEquals("FC", LuxPreferences.getMaximumValueUnit(context));
        assertEquals("FC", settings.unitText.getText().toString());
        assertEquals("FC", settings.maximumUnitText.getText().toString());

        settings.unitLayout.performClick();
        assertTrue(settings.fcButton.isChecked());
        settings.luxButton.performClick();
        // Cancel closes the dialog without storing the new choice, so FC remains in storage and on
        // screen.
        settings.unitCancel.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("FC", LuxPreferences.getUnit(context));
        assertEquals("FC", settings.unitText.getText().toString());
    }

    @Test
    public void maximumValueDialogStoresWhatIsTypedAndKeepsOpenWhenEmpty() {
        settings.maximumLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens with the stored value, here the default 1000 lux.
        assertEquals("1000", settings.maximumEdit.getText().toString());
        assertEquals("LUX", settings.changeLuxText.getText().toString());

        settings.maximumEdit.setText("");
        // An empty entry sets an error on the field and keeps the dialog open without storing
        // anything.
        settings.maximumOk.performClick();
        assertEquals("Enter Data", settings.maximumEdit.getError().toString());
        assertTrue(dialog.isShowing());
        assertEquals("1000", LuxPreferences.getMaximumValue(context));

        settings.maximumEdit.setText("2500");
        settings.maximumOk.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("2500", LuxPreferences.getMaximumValue(context));
        assertEquals("2500", settings.maximumText.getText().toString());
    }

    @Test
    public void calibrationDialogStoresTheFactorThatTheMeterMultipliesBy() {
        settings.calibrationLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Opens with the default factor 1; an empty entry is refused with an error, as in the
        // maximum-value dialog.
        assertEquals("1", settings.calibrationEdit.getText().toString());

        settings.calibrationEdit.setText("");
        settings.calibrationOk.performClick();
        assertEquals("Enter Value", settings.calibrationEdit.getError().toString());
        assertTrue(dialog.isShowing());

        settings.calibrationEdit.setText("2");
        settings.calibrationOk.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("x 2", settings.calibrationText.getText().toString());

        // A meter opened after the change applies the calibration: 150 lux times 2 shows as 300.
        LuxLightMeterActivity meter = openMeter(context);
        meter.stopButton.performClick();
        sendLux(context, 150f);
        assertEquals("300", meter.readingText.getText().toString());
        // This class has no after-test hook, so the chart timer the meter started is cancelled
        // here.
        meter.chartTimer.cancel();
    }

    @Test
    public void switchesStoreTheirStateAndAutoRunStartsTheMeterMeasuring() {
        settings.autoSaveSwitch.performClick();
        assertTrue(LuxPreferences.isAutoSaveHistory(context));
        // Each click flips the stored value, true then false.
        settings.autoSaveSwitch.performClick();
        assertFalse(LuxPreferences.isAutoSaveHistory(context));
        settings.autoRunSwitch.performClick();
        assertTrue(LuxPreferences.isAutoRun(context));

        LuxLightMeterActivity meter = openMeter(context);
        // With auto-run stored the meter opens already measuring, so the button reads Stop and a
        // reading shows without a click.
        assertEquals("Stop", meter.startText.getText().toString());
        sendLux(context, 50f);
        assertEquals("50", meter.readingText.getText().toString());
        meter.chartTimer.cancel();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void numberWordsCountingEnumsBoxingAndBannerWidthOfBothScreens() {
        LuxLightMeterActivity.NumberWord meterFive = LuxLightMeterActivity.NumberWord.FIVE;
        LuxSettingActivity.NumberWord settingFive = LuxSettingActivity.NumberWord.FIVE;
        String[] words = {"five", "fifty", "five hundred", "five thousand"};
        for (int place = 0; place < words.length; place++) {
            // For FIVE, places 0 to 3 spell five, fifty, five hundred and five thousand in both
            // screens' copies of the enum.
            assertEquals(words[place], meterFive.wordFor(place));
            assertEquals(words[place], settingFive.spell(place));
        }
        assertEquals("five decillion", meterFive.wordFor(13));
        assertEquals("five decillion", settingFive.spell(13));
        // Place 13 is the last: 14 is past the end of the word table and throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> meterFive.wordFor(14));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> settingFive.spell(14));
        // allValues and all return the same constants, in the same order, as the enums' own
        // values().
        assertArrayEquals(LuxLightMeterActivity.NumberWord.values(), LuxLightMeterActivity.NumberWord.allValues());
        assertArrayEquals(LuxSettingActivity.NumberWord.values(), LuxSettingActivity.NumberWord.all());
        assertArrayEquals(LuxLightMeterActivity.NumberKind.values(), LuxLightMeterActivity.NumberKind.allValues());
        assertArrayEquals(LuxSettingActivity.CountingMode.values(), LuxSettingActivity.CountingMode.all());

        int[] ints = {1, -2};
        long[] longs = {3L, Long.MAX_VALUE};
        double[] doubles = {0.5, -4.25};
        // Boxing and unboxing round-trips keep each value, including negatives and Long.MAX_VALUE.
        assertArrayEquals(ints, LuxLightMeterActivity.toPrimitive(LuxLightMeterActivity.toBoxed(ints)));
        assertArrayEquals(longs, LuxLightMeterActivity.toPrimitive(LuxLightMeterActivity.toBoxed(longs)));
        assertArrayEquals(doubles, LuxLightMeterActivity.toPrimitive(LuxLightMeterActivity.toBoxed(doubles)), 0);
        assertArrayEquals(ints, LuxSettingActivity.toPrimitive(LuxSettingActivity.toBoxed(ints)));
        assertArrayEquals(longs, LuxSettingActivity.toPrimitive(LuxSettingActivity.toBoxed(longs)));
        assertArrayEquals(doubles, LuxSettingActivity.toPrimitive(LuxSettingActivity.toBoxed(doubles)), 0);
        // A null element cannot be unboxed, so toPrimitive throws NullPointerException.
        assertThrows(NullPointerException.class, () -> LuxLightMeterActivity.toPrimitive(new Integer[]{1, null}));
        assertThrows(NullPointerException.class, () -> LuxSettingActivity.toPrimitive(new Long[]{null}));

        // Under the w360dp qualifier the banner size is 360 dp wide on both screens, the full
        // screen width.
        assertEquals(360, settings.adSize().width);
        assertEquals(360, Robolectric.buildActivity(LuxLightMeterActivity.class).setup().get().getAdSize().width);
    }
}
