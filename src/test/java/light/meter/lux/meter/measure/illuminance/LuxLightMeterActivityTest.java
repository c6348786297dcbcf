/*
 * Robolectric tests of the light meter screen: start and stop, the min, average and max labels,
 * the elapsed clock, the chart, the save dialog and auto-save, the number/gauge and
 * lux/foot-candle switches, and releasing the sensor, chart timer and clock. A start or stop is a
 * click on stopButton, and readings reach the screen only through listeners registered with the
 * shadow sensor manager, so a reading sent while stopped changes nothing. openMeter and sendLux
 * are also used by the settings tests.
 */
package light.meter.lux.meter.measure.illuminance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abc.HistoryRecord;
import abc.HistoryStore;
import abc.LuxPreferences;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.TimerTask;

import light.meter.lux.meter.measure.illuminance.Activity.LuxLightMeterActivity;

@RunWith(RobolectricTestRunner.class)
public class LuxLightMeterActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private LuxLightMeterActivity meter;

    /** Opens the meter on a device that has a light sensor. */
    static LuxLightMeterActivity openMeter(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without this light sensor the meter cannot start; the no-sensor test leaves it out.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        // setup drives the activity through create, start and resume; opening does not start
        // measuring unless auto-run is on.
        return Robolectric.buildActivity(LuxLightMeterActivity.class).setup().get();
    }

    static void sendLux(Context context, float lux) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Only currently registered listeners get the event, so while the meter is stopped the
        // value is dropped.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{lux}).build());
    }

    private void startAndStop() {
        meter = openMeter(context);
        // The first click starts measuring and the second stops it, after exactly one reading of
        // 40.
        meter.stopButton.performClick();
        sendLux(context, 40f);
        meter.stopButton.performClick();
    }

    /** Fails if any chart task still runs: one would redraw within its 500 ms period. */
    private static void assertChartNoLongerUpdates(LuxLightMeterActivity meter) throws InterruptedException {
        // The first sleep lets a chart task already under way post its work, and idling runs that
        // before lineData is cleared, so only work posted later can set it again.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        meter.lineData = null;
        // 600 ms is longer than one 500 ms period, so a chart task still scheduled would post a
        // new lineData that the idle below builds.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(meter.lineData);
    }

    @After
    public void cancelChartTimer() {
        if (meter != null) {
            // The chart timer runs on its own thread outside the looper, so it is cancelled after
            // each test that opened a meter.
            meter.chartTimer.cancel();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsReadingsMinAvgMaxGaugeClockAndChart() throws InterruptedException {
        meter = openMeter(context);
        // One child in the ad container means a banner view was added.
        assertEquals(1, ((android.widget.RelativeLayout) meter.findViewById(R.id.adView)).getChildCount());
        meter.stopButton.performClick();
        assertEquals("Stop", meter.startText.getText().toString());

        for (float lux : new float[]{200f, 100f, 300f}) {
            sendLux(context, lux);
        }
        assertEquals("300", meter.readingText.getText().toString());
        assertEquals("100", meter.minText.getText().toString());
        // The last reading is 300, the smallest 100, and the average (200 + 100 + 300) / 3 = 200.
        assertEquals("200", meter.avgText.getText().toString());
        assertEquals("300", meter.maxText.getText().toString());
        assertEquals(300f, meter.speedometer.getSpeed(), 0f);

        // 3725 s is 1 h, 2 min and 5 s, shown as "1:02:05"; 1.1 s of looper time then advances the
        // clock by one tick to "1:02:06".
        meter.second = 3725;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1:02:05", meter.elapsedText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("1:02:06", meter.elapsedText.getText().toString());

        // The chart task hands the chart to the main thread, where the sensor listener changes
        // the readings, so nothing is built before the main looper runs.
        meter.lineData = null;
        Thread.sleep(600);
        assertNull(meter.lineData);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3f, meter.lineData.getXMax(), 0f);

        // The sorted readings 100, 200, 300 plot as one line from bottom left to top right.
        shadowOf(Looper.getMainLooper()).idle();
        int width = meter.lineChart.getWidth(), height = meter.lineChart.getHeight();
        // Makes sure the chart has real size under NATIVE graphics, so the pixel checks below test
        // actual drawing.
        assertTrue(height >= 300);
        Bitmap chart = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        meter.lineChart.draw(new Canvas(chart));
        int orange = context.getResources().getColor(R.color.orange);
        assertEquals(orange, chart.getPixel(width / 2, height / 2));
        // The middle pixel lies on the diagonal line, while the point a quarter across and a
        // quarter down from the top left is above the line and left fully transparent.
        assertEquals(0, chart.getPixel(width / 4, height / 4));
    }

    @Test
    public void stopAsksToSaveAndYesStoresTheLabelsShown() {
        startAndStop();
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvYes).performClick();

        List<HistoryRecord> records = new HistoryStore(context).getAll();
        assertEquals(1, records.size());
        HistoryRecord record = records.get(0);
        assertEquals("40", record.getMinimum());
        assertEquals("40", record.getAverage());
        assertEquals("40", record.getMaximum());
        // The clock was never advanced, so the duration label is still zero.
        assertEquals("0:00:00", record.getDuration());
        // A four-digit year, month and day separated by slashes, a time of day, and a trailing
        // space.
        assertTrue(record.getDateTime().matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2} "));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void chartStopsUpdatingOnStopAfterSeveralStarts() throws InterruptedException {
        startAndStop();
        // A second start and stop on the same meter, to check that the earlier chart task is not
        // left running.
        meter.stopButton.performClick();
        sendLux(context, 50f);
        meter.stopButton.performClick();
        assertChartNoLongerUpdates(meter);
    }

    @Test
    public void closingAnAutoRunMeterReleasesSensorChartAndClock() throws InterruptedException {
        LuxPreferences.setAutoRun(context, true);
        // The sensor is added by hand because the activity is built through a controller that is
        // kept for destroying it.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        ActivityController<LuxLightMeterActivity> controller = Robolectric.buildActivity(LuxLightMeterActivity.class).setup();
        meter = controller.get();
        sendLux(context, 40f);
        // With auto-run on the meter is already measuring, so closing must unregister the
        // listener, stop the chart and stop the clock.
        controller.pause().stop().destroy();

        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
        assertChartNoLongerUpdates(meter);
        int second = meter.second;
        // Two seconds of looper time would move a running clock by two ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(second, meter.second);
    }

    @Test
    public void stopSaveDialogNoStoresNothing() {
        startAndStop();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNo).performClick();
        // Robolectric gives each test a fresh application, so the store starts empty and No leaves
        // it empty.
        assertTrue(new HistoryStore(context).getAll().isEmpty());
    }

    @Test
    public void stopWithAutoSaveStoresWithoutAsking() {
        LuxPreferences.setAutoSaveHistory(context, true);
        startAndStop();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("40", new HistoryStore(context).getAll().get(0).getMaximum());
    }

    @Test
    public void speedButtonAndReadingSwitchBetweenNumberAndGauge() {
        meter = openMeter(context);
        // The number view is shown first; speedButton and topLayout each switch between number and
        // gauge.
        assertEquals(View.GONE, meter.speedometer.getVisibility());
        meter.speedButton.performClick();
        assertEquals(View.VISIBLE, meter.speedometer.getVisibility());
        assertEquals(View.GONE, meter.readingText.getVisibility());
        meter.topLayout.performClick();
        assertEquals(View.GONE, meter.speedometer.getVisibility());
        assertEquals(View.VISIBLE, meter.unitText.getVisibility());
        meter.topLayout.performClick();
        assertEquals(View.VISIBLE, meter.speedometer.getVisibility());
        meter.speedButton.performClick();
        assertEquals(View.VISIBLE, meter.readingText.getVisibility());
    }

    @Test
    public void unitSwitchReadsInTheUnitShownWithOneListenerAndStopStillStops() {
        meter = openMeter(context);
        meter.unitSwitchLayout.performClick();
        // After a switch the unit label shows the new unit and the switch label names the other
        // one; switching does not start measuring.
        assertEquals("FC", meter.unitText.getText().toString());
        assertEquals("LUX", meter.unitSwitchText.getText().toString());
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
        meter.stopButton.performClick();
        sendLux(context, 107.64f);
        // 107.64 lux is 10.0 foot-candles, shown with one decimal, while in lux it is rounded to
        // the whole "108".
        assertEquals("10.0", meter.readingText.getText().toString());
        assertEquals(1, shadowOf(sensorManager).getListeners().size());

        meter.unitSwitchLayout.performClick();
        assertEquals("LUX", meter.unitText.getText().toString());
        sendLux(context, 107.64f);
        assertEquals("108", meter.readingText.getText().toString());
        meter.unitSwitchLayout.performClick();
        sendLux(context, 107.64f);
        assertEquals("10.0", meter.readingText.getText().toString());
        // Switching units while measuring still leaves one listener, not one per switch.
        assertEquals(1, shadowOf(sensorManager).getListeners().size());

        meter.stopButton.performClick();
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
        sendLux(context, 500f);
        // After stop a new reading of 500 no longer changes the label.
        assertEquals("10.0", meter.readingText.getText().toString());
    }

    @Test
    public void startWithoutLightSensorShowsError() {
        meter = Robolectric.buildActivity(LuxLightMeterActivity.class).setup().get();
        meter.stopButton.performClick();
        // No light sensor was added, so starting shows this toast.
        assertEquals("Error: No Light Sensor.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCancelsTheChartTimerAndFinishes() {
        meter = openMeter(context);
        meter.onBackPressed();
        assertTrue(meter.isFinishing());
        // java.util.Timer rejects scheduling after cancel with IllegalStateException, which proves
        // back cancelled chartTimer.
        assertThrows(IllegalStateException.class, () -> meter.chartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0L));
    }
}
