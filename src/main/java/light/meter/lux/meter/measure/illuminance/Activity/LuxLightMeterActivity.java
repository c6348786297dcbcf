/*
 * Runs a light-meter screen: a light-sensor listener turns each event into lux or foot-candles,
 * appends it to readings and updates the reading text, the gauge and the min, avg and max texts. A
 * Timer task redraws the line chart from readings every 500 ms, and a runnable posted on a Handler
 * updates the elapsed clock each second; both read shared activity fields such as readings,
 * running and second. Auto-run, the Start/Stop button and the unit switch all go through
 * lightMeter, which unregisters the previous listener and replaces readings before registering a
 * new one. The screen also carries the toolbar menu, an optional ad, and static helpers that box
 * and unbox arrays and spell number words.
 */
package light.meter.lux.meter.measure.illuminance.Activity;

import abc.PurchaseHelper;
import androidx.core.content.ContextCompat;
import abc.HistoryRecord;
import abc.HistoryStore;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import abc.LuxPreferences;
import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.anastr.speedviewlib.ImageSpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import light.meter.lux.meter.measure.illuminance.CreationAppsLLC.CreationAppsLLC_Const;
import light.meter.lux.meter.measure.illuminance.CreationAppsLLC.Privacy_Policy_activity;
import light.meter.lux.meter.measure.illuminance.R;

public class LuxLightMeterActivity extends AppCompatActivity {
    /**
     * Null until the first lightMeter call, which replaces it after unregistering the old one;
     * Stop, Save, the unit switch and onDestroy unregister whichever one is current.
     */
    public SensorEventListener sensorEventListener;
    /**
     * Set by the first lightMeter call and kept afterwards; onDestroy checks it for null because
     * with auto-run off no call may have happened yet.
     */
    public SensorManager sensorManager;
    /**
     * Light sensors found by the last lightMeter call; only the first one is registered.
     */
    public List<Sensor> sensorList;
    /**
     * false means lux and true means foot-candles. The unit switch flips it, and Start passes its
     * negation to lightMeter, so the chosen unit carries over from one Stop to the next Start.
     */
    public boolean unitToggled;
    /**
     * Rebuilt from scratch on every drawChart pass, together with lineData.
     */
    public LineDataSet lineDataSet;
    public LineData lineData;
    public LineChart lineChart;
    // 0 shows the numeric reading, 1 shows the gauge
    public int displayMode;
    public ImageSpeedometer speedometer;
    /**
     * True while measuring. The clock adds a second only while true and keeps reposting while
     * false; the unit switch keeps its new listener only while true.
     */
    public boolean running;
    /**
     * Set each time the Stop tap opens the save dialog, pointing at the buttons of that dialog.
     */
    public LinearLayout noButton;
    public LinearLayout yesButton;
    public Toolbar toolbar;
    public PurchaseHelper adsPreference;
    public RelativeLayout adContainer;
    public FirebaseAnalytics firebaseAnalytics;
    public LinearLayout speedButton;
    public LinearLayout unitSwitchLayout;
    public LinearLayout stopButton;
    public LinearLayout topLayout;
    public TextView readingText;
    public TextView unitText;
    public TextView unitSwitchText;
    public TextView minText;
    public TextView avgText;
    public TextView maxText;
    public TextView elapsedText;
    public TextView startText;
    /**
     * Elapsed seconds of the current session: Start resets it to 0, and the clock runnable adds
     * one per second while running.
     */
    public int second = 0;
    /**
     * Runs the chart task while measuring; onBackPressed and onDestroy cancel it.
     */
    public Timer chartTimer = new Timer();
    /**
     * The chart task last scheduled on chartTimer. Start and auto-start schedule one, and each tap
     * of the start/stop button cancels the one before it, so at most one runs.
     */
    public TimerTask chartTask;
    /**
     * Runs the clock; onDestroy removes its callbacks.
     */
    public Handler handler;
    /**
     * Values of the current session in the chosen unit, kept sorted ascending by the listener.
     * lightMeter swaps in a new list instead of clearing this one, and the chart tasks read this
     * field on each run.
     */
    public ArrayList<Float> readings = new ArrayList<>();
    /**
     * Filled from the history store in onCreate.
     */
    public List<HistoryRecord> historyList = new ArrayList();

    public enum NumberKind {
        DIGIT,
        NUMBER;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static NumberKind[] allValues() {
            return new NumberKind[]{DIGIT, NUMBER};
        }
    }

    public enum NumberWord {
        ZERO("zero", "", ""),
        ONE("one", "ten", "eleven"),
        TWO("two", "twenty", "twelve"),
        THREE("three", "thirty", "thirteen"),
        FOUR("four", "forty", "fourteen"),
        FIVE("five", "fifty", "fifteen"),
        SIX("six", "sixty", "sixteen"),
        SEVEN("seven", "seventy", "seventeen"),
        EIGHT("eight", "eighty", "eighteen"),
        NINE("nine", "ninety", "nineteen");

        /**
         * Indexed by place minus 3 in wordFor: place 3 gives thousand, place 4 gives million, and
         * so on up to place 13, which gives decillion, the eleventh and last entry.
         */
        public static final String[] SCALE_WORDS = {"thousand", "million", "billion", "trillion", "quadrillion", "quintillion", "sextillion", "septillion", "octillion", "nonillion", "decillion"};
        public final String unitWord;
        public final String tensWord;
        public final String teenWord;

        NumberWord(String unitWord, String tensWord, String teenWord) {
            this.unitWord = unitWord;
            this.tensWord = tensWord;
            this.teenWord = teenWord;
        }

        /**
         * Returns a new array on each call, ZERO through NINE in order, so index i holds the words
         * for digit i.
         */
        public static NumberWord[] allValues() {
            return new NumberWord[]{ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE};
        }

        /**
         * place is a place index: 0 units, 1 tens, 2 hundreds, 3 to 13 the scale words. For
         * example, FIVE gives "fifty" for 1, "five hundred" for 2 and "five thousand" for 3. Any
         * place below 0 or above 13 throws ArrayIndexOutOfBoundsException. Teen words are never
         * returned here.
         */
        public final String wordFor(int place) {
            if (place == 0) {
                return this.unitWord;
            }
            if (place == 1) {
                return this.tensWord;
            }
            if (place == 2) {
                String unitWord = this.unitWord;
                return unitWord + " hundred";
            }
            String scaleWord = SCALE_WORDS[place - 3];
            return this.unitWord + " " + scaleWord;
        }
    }

    /**
     * Each toBoxed overload boxes every element into a new array of the same length and order; an
     * empty input gives an empty output.
     */
    @NonNull
    public static Double[] toBoxed(@NonNull double[] values) {
        int length = values.length;
        Double[] res = new Double[length];
        for (int i = 0; i < length; i++) {
            res[i] = values[i];
        }
        return res;
    }

    @NonNull
    public static Integer[] toBoxed(@NonNull int[] values) {
        int length = values.length;
        Integer[] res = new Integer[length];
        for (int i = 0; i < length; i++) {
            res[i] = values[i];
        }
        return res;
    }

    @NonNull
    public static Long[] toBoxed(@NonNull long[] values) {
        int length = values.length;
        Long[] res = new Long[length];
        for (int i = 0; i < length; i++) {
            res[i] = values[i];
        }
        return res;
    }

    /**
     * Each toPrimitive overload unboxes the elements in order; a null element throws
     * NullPointerException when it is unboxed at the assignment.
     */
    @NonNull
    public static int[] toPrimitive(@NonNull Integer[] values) {
        int length = values.length;
        int[] res = new int[length];
        for (int i = 0; i < length; i++) {
            res[i] = values[i];
        }
        return res;
    }

    @NonNull
    public static double[] toPrimitive(@NonNull Double[] values) {
        int length = values.length;
        double[] res = new double[length];
        for (int i = 0; i < length; i++) {
            res[i] = values[i];
        }
        return res;
    }

    @NonNull
    public static long[] toPrimitive(@NonNull Long[] values) {
        int length = values.length;
        long[] res = new long[length];
        for (int i = 0; i < length; i++) {
            res[i] = values[i];
        }
        return res;
    }

    /**
     * Asks the connectivity service for the active network. No active network gives null and
     * therefore false, and a network that is still connecting counts as online. Rate and Share
     * check this before they open their intents.
     */
    public boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Starts a fresh session. It unregisters the previous listener, replaces the readings list,
     * builds a listener and registers it on the first sensor found, so at most one listener runs.
     * true stores raw times calibration, shown as a whole number. false
     * stores foot-candles, shown with one decimal.
     */
    public void lightMeter(final boolean lux) {
        // Any exception thrown during setup is printed and swallowed, so the caller's following
        // steps, such as the label change on Start, still run.
        try {
            // Null only before the first call. Unregistering first keeps a repeated Start or unit
            // switch from leaving two listeners feeding readings.
            if (this.sensorManager != null) {
                this.sensorManager.unregisterListener(this.sensorEventListener);
            }
            // A new list rather than a clear, so min, avg and max start over for the new session
            // or unit.
            this.readings = new ArrayList<>();
            this.sensorEventListener = new SensorEventListener() {
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }

                @Override
                @SuppressLint({"SetTextI18n"})
                public void onSensorChanged(SensorEvent sensorEvent) {
                    // The formatters are built on each event. In lux mode the reading, min, max
                    // and average all show as whole numbers.
                    DecimalFormat wholeNumberFormat = new DecimalFormat("0");
                    DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
                    float sum = 0.0f;
                    // lux is captured from the enclosing call, so each listener keeps the unit it
                    // was built for until it is unregistered.
                    if (lux) {
                        // Example: values[0] of 250 with a calibration of 1.2 gives 300. That
                        // value is shown as "300", stored in readings and set on the gauge.
                        LuxLightMeterActivity.this.readingText.setText("" + wholeNumberFormat.format(Float.parseFloat(LuxPreferences.getCalibration(LuxLightMeterActivity.this)) * sensorEvent.values[0]));
                        LuxLightMeterActivity.this.readings.add(Float.parseFloat(LuxPreferences.getCalibration(LuxLightMeterActivity.this)) * sensorEvent.values[0]);
                        LuxLightMeterActivity.this.speedometer.setSpeedAt(Float.parseFloat(LuxPreferences.getCalibration(LuxLightMeterActivity.this)) * sensorEvent.values[0]);
                        // Sorting after each add keeps the list ascending, so index 0 holds the
                        // minimum and the last index the maximum; the chart draws the list in this
                        // order.
                        Collections.sort(LuxLightMeterActivity.this.readings);
                        float minimum = LuxLightMeterActivity.this.readings.get(0);
                        float maximum = LuxLightMeterActivity.this.readings.get(LuxLightMeterActivity.this.readings.size() - 1);
                        LuxLightMeterActivity.this.minText.setText("" + wholeNumberFormat.format(minimum));
                        LuxLightMeterActivity.this.maxText.setText("" + wholeNumberFormat.format(maximum));
                        // The text is overwritten on each pass with the running sum divided by the
                        // full count, so only the last pass counts: readings 100, 200 and 300 end
                        // with 600 / 3 = 200.
                        for (int i = 0; i < LuxLightMeterActivity.this.readings.size(); i++) {
                            sum += LuxLightMeterActivity.this.readings.get(i).floatValue();
                            float average = sum / LuxLightMeterActivity.this.readings.size();
                            LuxLightMeterActivity.this.avgText.setText("" + wholeNumberFormat.format(average));
                        }
                        // The gauge range is read again from preferences on every event, so a
                        // changed maximum takes effect without a restart.
                        LuxLightMeterActivity.this.speedometer.setMaxSpeed(Float.parseFloat(LuxPreferences.getMaximumValue(LuxLightMeterActivity.this)));
                    } else {
                        // 10.764 lux make one foot-candle
                        LuxLightMeterActivity.this.readingText.setText("" + oneDecimalFormat.format((sensorEvent.values[0] / 10.764d) * Float.parseFloat(LuxPreferences.getCalibration(LuxLightMeterActivity.this))));
                        // Example: 538.2 lux with a calibration of 1.0 gives 50.0 foot-candles,
                        // shown with one decimal, while min, max and avg below use the
                        // whole-number format.
                        LuxLightMeterActivity.this.readings.add((float) ((sensorEvent.values[0] / 10.764d) * Float.parseFloat(LuxPreferences.getCalibration(LuxLightMeterActivity.this))));
                        LuxLightMeterActivity.this.speedometer.setSpeedAt((float) ((sensorEvent.values[0] / 10.764d) * Float.parseFloat(LuxPreferences.getCalibration(LuxLightMeterActivity.this))));
                        // Same sort, min, max and average steps as the lux branch, applied to
                        // foot-candle values.
                        Collections.sort(LuxLightMeterActivity.this.readings);
                        float minimum = LuxLightMeterActivity.this.readings.get(0);
                        float maximum = LuxLightMeterActivity.this.readings.get(LuxLightMeterActivity.this.readings.size() - 1);
                        LuxLightMeterActivity.this.minText.setText("" + wholeNumberFormat.format(minimum));
                        LuxLightMeterActivity.this.maxText.setText("" + wholeNumberFormat.format(maximum));
                        for (int i = 0; i < LuxLightMeterActivity.this.readings.size(); i++) {
                            sum += LuxLightMeterActivity.this.readings.get(i).floatValue();
                            float average = sum / LuxLightMeterActivity.this.readings.size();
                            LuxLightMeterActivity.this.avgText.setText("" + wholeNumberFormat.format(average));
                        }
                        LuxLightMeterActivity.this.speedometer.setMaxSpeed(Float.parseFloat(LuxPreferences.getMaximumValue(LuxLightMeterActivity.this)));
                    }
                }
            };
            this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // Only the first light sensor in this list is used.
            this.sensorList = this.sensorManager.getSensorList(Sensor.TYPE_LIGHT);
            // With no light sensor, the listener is built but never registered, so readings stays
            // empty and the chart task skips drawing.
            if (this.sensorList.size() > 0) {
                this.sensorManager.registerListener(this.sensorEventListener, this.sensorList.get(0), SensorManager.SENSOR_DELAY_NORMAL);
            } else {
                Toast.makeText(getBaseContext(), "Error: No Light Sensor.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Once chartTimer is cancelled, any later schedule on it throws IllegalStateException. The
        // auto-start chart task runs on chartTimer too, so it stops here as well.
        this.chartTimer.cancel();
        this.chartTimer.purge();
        // finish() after super.onBackPressed ends the activity, which leads on to onDestroy
        // releasing the sensor listener and the clock.
        finish();
    }

    /**
     * Closing the screen releases what measuring holds: the sensor listener, the chart task and
     * the clock.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a Timer that is already cancelled has no further effect, so an earlier back
        // press changes nothing here.
        this.chartTimer.cancel();
        // Passing null removes every runnable and message on this handler, so the clock stops
        // reposting itself.
        this.handler.removeCallbacksAndMessages(null);
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorEventListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lux_light_meter);
        // Logs a screen-open analytics event with a fixed id each time the activity is created.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("LuxOpenLightMeterScreenId", 3);
        this.firebaseAnalytics.logEvent("LuxOpenLightMeterScreen", bundle);
        // The toolbar becomes the action bar with the home arrow enabled; a tap on it reaches
        // onOptionsItemSelected as android.R.id.home and acts as back.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu));
        this.adsPreference = new PurchaseHelper(this);
        this.adContainer = (RelativeLayout) findViewById(R.id.adView);
        // An ad view is added only when isPurchased() returns false and ADS_ENABLED is set;
        // otherwise the container stays empty.
        if (!this.adsPreference.isPurchased() && CreationAppsLLC_Const.ADS_ENABLED) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(CreationAppsLLC_Const.AD_UNIT_ID);
            this.adContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
        // Final so that the Start/Stop listener built below can share it.
        final HistoryStore historyStore = new HistoryStore(this);
        this.historyList = historyStore.getAll();
        this.unitSwitchText = (TextView) findViewById(R.id.btnLux);
        this.speedButton = (LinearLayout) findViewById(R.id.btnSpeed);
        this.startText = (TextView) findViewById(R.id.tvStart);
        this.readingText = (TextView) findViewById(R.id.tvLightMeter);
        this.unitText = (TextView) findViewById(R.id.tvLight);
        this.topLayout = (LinearLayout) findViewById(R.id.lin_top);
        this.lineChart = (LineChart) findViewById(R.id.lineChart);
        this.speedometer = (ImageSpeedometer) findViewById(R.id.imageSpeedometer);
        this.minText = (TextView) findViewById(R.id.tvMIN);
        this.avgText = (TextView) findViewById(R.id.tvAVG);
        this.maxText = (TextView) findViewById(R.id.tvMAX);
        this.elapsedText = (TextView) findViewById(R.id.tvSecond);
        this.unitSwitchLayout = (LinearLayout) findViewById(R.id.linLux);
        this.stopButton = (LinearLayout) findViewById(R.id.stop);
        // One handler serves both the auto-run clock and the clock posted by the Start/Stop
        // listener, so removing its callbacks there stops either one.
        final Handler handler = new Handler();
        this.handler = handler;
        // Auto-run starts measuring in lux at once, as if Start had been tapped: the label reads
        // Stop, a chart task runs immediately and every 500 ms after that, and the clock is
        // posted.
        if (LuxPreferences.isAutoRun(this)) {
            this.startText.setText("Stop");
            lightMeter(true);
            this.chartTimer.schedule(this.chartTask = new TimerTask() {
                @Override
                public void run() {
                    if (!LuxLightMeterActivity.this.readings.isEmpty()) {
                        LuxLightMeterActivity.refreshChart(LuxLightMeterActivity.this, LuxLightMeterActivity.this.readings);
                    }
                }
            }, 0L, 500L);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Splits the second count into h:mm:ss; for example, 3725 gives 1:02:05.
                    int hours = LuxLightMeterActivity.this.second / 3600;
                    int minutes = (LuxLightMeterActivity.this.second % 3600) / 60;
                    int seconds = LuxLightMeterActivity.this.second % 60;
                    String format = String.format(Locale.getDefault(), "%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds));
                    LuxLightMeterActivity.this.elapsedText.setText(format);
                    if (LuxLightMeterActivity.this.running) {
                        LuxLightMeterActivity.this.second++;
                    }
                    // Reposts itself every second for as long as the handler keeps it, and counts
                    // only while running is true.
                    handler.postDelayed(this, 1000L);
                }
            });
            // Set after posting: the posted runnable first runs after onCreate returns, so it
            // already sees true and starts counting.
            this.running = true;
        } else {
            // Without auto-run, nothing is registered or posted until the first Start tap, so the
            // elapsed text is not updated until then.
            this.startText.setText("Start");
            this.running = false;
        }
        // The button and the top area flip the same displayMode, so either one toggles the view:
        // from 0 both texts hide and the gauge shows, and from 1 the reverse happens.
        this.speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LuxLightMeterActivity.this.displayMode == 0) {
                    LuxLightMeterActivity.this.readingText.setVisibility(View.GONE);
                    LuxLightMeterActivity.this.unitText.setVisibility(View.GONE);
                    LuxLightMeterActivity.this.speedometer.setVisibility(View.VISIBLE);
                    LuxLightMeterActivity.this.displayMode = 1;
                    return;
                }
                LuxLightMeterActivity.this.displayMode = 0;
                LuxLightMeterActivity.this.readingText.setVisibility(View.VISIBLE);
                LuxLightMeterActivity.this.unitText.setVisibility(View.VISIBLE);
                LuxLightMeterActivity.this.speedometer.setVisibility(View.GONE);
            }
        });
        this.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LuxLightMeterActivity.this.displayMode == 0) {
                    LuxLightMeterActivity.this.readingText.setVisibility(View.GONE);
                    LuxLightMeterActivity.this.unitText.setVisibility(View.GONE);
                    LuxLightMeterActivity.this.speedometer.setVisibility(View.VISIBLE);
                    LuxLightMeterActivity.this.displayMode = 1;
                    return;
                }
                LuxLightMeterActivity.this.displayMode = 0;
                LuxLightMeterActivity.this.readingText.setVisibility(View.VISIBLE);
                LuxLightMeterActivity.this.unitText.setVisibility(View.VISIBLE);
                LuxLightMeterActivity.this.speedometer.setVisibility(View.GONE);
            }
        });
        // The Start/Stop listener shares this activity, the clock handler and the history store.
        this.stopButton.setOnClickListener(new StartStopClickListener(this, handler, historyStore));
        // Restarts measuring in the other unit. lightMeter replaces readings, so min, avg and max
        // begin again, and unitSwitchText always names the unit the next tap switches to.
        this.unitSwitchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (LuxLightMeterActivity.this.unitToggled) {
                        // true means foot-candles are active, so this branch switches back to lux.
                        LuxLightMeterActivity.this.lightMeter(true);
                        LuxLightMeterActivity.this.unitText.setText("LUX");
                        LuxLightMeterActivity.this.unitSwitchText.setText("FC");
                        LuxLightMeterActivity.this.speedometer.stop();
                        LuxLightMeterActivity.this.unitToggled = false;
                    } else {
                        LuxLightMeterActivity.this.lightMeter(false);
                        LuxLightMeterActivity.this.unitText.setText("FC");
                        LuxLightMeterActivity.this.unitSwitchText.setText("LUX");
                        LuxLightMeterActivity.this.speedometer.stop();
                        LuxLightMeterActivity.this.unitToggled = true;
                    }
                    // While stopped, only the unit for the next Start changes: no listener stays.
                    if (!LuxLightMeterActivity.this.running) {
                        LuxLightMeterActivity.this.sensorManager.unregisterListener(LuxLightMeterActivity.this.sensorEventListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each handled item returns true so the event is not passed on; any other item goes to the
        // superclass.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.contact:
                // Opens a chooser for an email with a fixed support address and an empty subject
                // and body; if no app can take it, the exception is ignored and nothing happens.
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                emailIntent.putExtra("android.intent.extra.SUBJECT", "");
                emailIntent.putExtra("android.intent.extra.TEXT", "");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
                return true;
            case R.id.privacy:
                // CLEAR_TOP reuses an existing privacy screen in this task by clearing the
                // activities above it.
                Intent privacyIntent = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                privacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacyIntent);
                return true;
            case R.id.rate:
                // Rate and Share both check isOnline first; with no connection they show a short
                // centered toast instead.
                if (isOnline()) {
                    // Opens the app's store page, built from this package name, in a new task.
                    Intent rateIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateIntent);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                if (isOnline()) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", "Hi! I'm using a Light Meter-Lux Meter Application. Check it out:" + ("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(shareIntent, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Converts the screen width from pixels to dp for an adaptive banner: 1080 px at density 2.75
     * gives 392 dp after truncation.
     */
    public final AdSize getAdSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    /**
     * Static entry point for the chart timer tasks. It runs on the Timer thread and only hands
     * over to drawChart, which posts the drawing to the main thread.
     */
    public static void refreshChart(LuxLightMeterActivity activity, ArrayList readings) {
        activity.drawChart(readings);
    }

    /**
     * Each call builds the chart from the list passed in on the main thread, where the sensor
     * listener changes that list, so the two never overlap. An empty list returns at once.
     */
    public final void drawChart(@NonNull final ArrayList<Float> values) {
        try {
            // Filled inside the posted runnable, not here.
            final ArrayList entries = new ArrayList();
            if (values.isEmpty()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < values.size(); i++) {
                        // x starts at 1, so the n-th value sits at x = n and getXMax equals the
                        // count.
                        entries.add(new BarEntry(i + 1.0f, values.get(i)));
                    }
                    if (entries.isEmpty()) {
                        return;
                    }
                    LuxLightMeterActivity.this.lineDataSet = new LineDataSet(entries, "");
                    LuxLightMeterActivity.this.lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    LuxLightMeterActivity.this.lineDataSet.setDrawFilled(true);
                    LuxLightMeterActivity.this.lineDataSet.setValueTextSize(10.0f);
                    LuxLightMeterActivity.this.lineDataSet.setColor(LuxLightMeterActivity.this.getResources().getColor(R.color.orange));
                    LuxLightMeterActivity.this.lineDataSet.setValueTextColor(LuxLightMeterActivity.this.getResources().getColor(R.color.blackText));
                    LuxLightMeterActivity.this.lineChart.getDescription().setEnabled(true);
                    LuxLightMeterActivity.this.lineDataSet.setCircleColor(LuxLightMeterActivity.this.getResources().getColor(R.color.orange));
                    LuxLightMeterActivity.this.lineDataSet.setFillColor(LuxLightMeterActivity.this.getResources().getColor(R.color.orange));
                    LuxLightMeterActivity.this.lineData = new LineData(LuxLightMeterActivity.this.lineDataSet);
                    LuxLightMeterActivity.this.lineChart.setData(LuxLightMeterActivity.this.lineData);
                    // With 40 entries getXMax is 40: at most 40 x units are visible,
                    // setScaleMinima forces at least 4x zoom on x and none on y, so about 10
                    // entries show at a time, and moveViewToX(40) scrolls to the last entry.
                    LuxLightMeterActivity.this.lineChart.setVisibleXRangeMaximum(LuxLightMeterActivity.this.lineData.getXMax());
                    LuxLightMeterActivity.this.lineChart.setScaleMinima(LuxLightMeterActivity.this.lineData.getXMax() / 10.0f, 1.0f);
                    LuxLightMeterActivity.this.lineChart.setScrollContainer(true);
                    LuxLightMeterActivity.this.lineChart.setHorizontalScrollBarEnabled(true);
                    LuxLightMeterActivity.this.lineChart.moveViewToX(LuxLightMeterActivity.this.lineData.getXMax());
                    try {
                        LuxLightMeterActivity.this.lineChart.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
