/*
 * Runs a light-meter settings screen. At creation it reads the unit, maximum value, calibration
 * factor and the auto-run and auto-save flags from LuxPreferences, shows them, and wires each row
 * to a dialog or switch. Each change is written back to LuxPreferences at once and the matching
 * label is refreshed. An ad is added only when PurchaseHelper reports no purchase and the ads
 * constant is on. The options menu opens the store page, a share chooser, a mail chooser or the
 * privacy screen. Static array converters and two nested enums sit apart from this screen flow.
 */
package light.meter.lux.meter.measure.illuminance.Activity;

import abc.PurchaseHelper;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import abc.LuxPreferences;
import androidx.annotation.RequiresApi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import light.meter.lux.meter.measure.illuminance.CreationAppsLLC.CreationAppsLLC_Const;
import light.meter.lux.meter.measure.illuminance.CreationAppsLLC.Privacy_Policy_activity;
import light.meter.lux.meter.measure.illuminance.R;

public class LuxSettingActivity extends androidx.appcompat.app.AppCompatActivity {

    public Toolbar toolbar;
    public FirebaseAnalytics analytics;
    /**
     * Built in onCreate. Its isPurchased result decides whether any ad view is created at all.
     */
    public PurchaseHelper adManager;
    /**
     * Stays empty when no ad is added, because the AdView is only attached inside the
     * not-purchased, ads-enabled branch.
     */
    public RelativeLayout adContainer;
    public RelativeLayout autoRunLayout;
    public RelativeLayout unitLayout;
    public RelativeLayout maximumLayout;
    public RelativeLayout calibrationLayout;
    public TextView calibrationText;
    public TextView unitText;
    /**
     * changeLuxText belongs to the maximum-value dialog and is re-bound each time that dialog
     * opens. maximumUnitText lives on the screen itself.
     */
    public TextView maximumUnitText,changeLuxText;
    public TextView maximumText;
    /**
     * These dialog views are fields rather than locals. Each row click builds a fresh Dialog and
     * reassigns them, so the nested listeners always read the views of the dialog currently shown.
     */
    public EditText maximumEdit;
    public EditText calibrationEdit;
    public LinearLayout unitOk, unitCancel,maximumOk, maximumCancel,calibrationOk, calibrationCancel;
    /**
     * Reassigned each time the unit dialog opens. The tint listeners and the OK handler read
     * whichever pair belongs to the latest dialog.
     */
    public RadioButton luxButton,fcButton;
    public RadioGroup unitGroup;
    public Switch autoRunSwitch,autoSaveSwitch;

    /**
     * Unboxes element by element into a new array of the same length. An empty input gives an
     * empty array, and a null element throws NullPointerException on auto-unboxing.
     */
    @NonNull
    public static int[] toPrimitive(@NonNull Integer[] values) {
        int len = values.length;
        int[] res = new int[len];
        for (int i = 0; i < len; i++)
            res[i] = values[i];
        return res;
    }

    @NonNull
    public static Integer[] toBoxed(@NonNull int[] values) {
        int len = values.length;
        Integer[] res = new Integer[len];
        for (int i = 0; i < len; i++)
            res[i] = values[i];
        return res;
    }

    @NonNull
    public static long[] toPrimitive(@NonNull Long[] values) {
        int len = values.length;
        long[] res = new long[len];
        for (int i = 0; i < len; i++)
            res[i] = values[i];
        return res;
    }

    @NonNull
    public static Long[] toBoxed(@NonNull long[] values) {
        int len = values.length;
        Long[] res = new Long[len];
        for (int i = 0; i < len; i++)
            res[i] = values[i];
        return res;
    }

    @NonNull
    public static double[] toPrimitive(@NonNull Double[] values) {
        int len = values.length;
        double[] res = new double[len];
        for (int i = 0; i < len; i++)
            res[i] = values[i];
        return res;
    }

    @NonNull
    public static Double[] toBoxed(@NonNull double[] values) {
        int len = values.length;
        Double[] res = new Double[len];
        for (int i = 0; i < len; i++)
            res[i] = values[i];
        return res;
    }

    /**
     * Used to gate the rate and share menu items. It returns false when there is no active
     * network, because getActiveNetworkInfo then yields null, and true while a network is
     * connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return ((netInfo != null) && netInfo.isConnectedOrConnecting());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        // Setup order matters here. The layout must be set before any findViewById call, and
        // setSupportActionBar must run before getSupportActionBar, which would otherwise return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lux_setting);
        analytics = FirebaseAnalytics.getInstance(this);
        // Logs one analytics event on each creation of this screen, including re-creation after a
        // configuration change.
        Bundle bundle = new Bundle();
        bundle.putInt("LuxOpenSettingScreenId", 4);
        analytics.logEvent("LuxOpenSettingScreen", bundle);
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Replaces the toolbar's default overflow icon with the app drawable used for the options
        // menu inflated in onCreateOptionsMenu.
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this,R.drawable.ic_menu));

        adManager = new PurchaseHelper(this);
        adContainer = findViewById(R.id.adView);
        // An ad is attached only when both checks pass. A purchased user, or ads switched off by
        // the constant, leaves the container empty with no request made.
        if (!adManager.isPurchased()) {
            if (CreationAppsLLC_Const.ADS_ENABLED) {
                AdView adView = new AdView(this);
                // Uses a fixed medium-rectangle size. The adaptive size computed by adSize is not
                // used here.
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(CreationAppsLLC_Const.RECTANGLE_AD_UNIT_ID);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();

                adView.loadAd(adRequest);

            }

        }

        autoRunLayout = findViewById(R.id.rlAutoRun);
        unitLayout = findViewById(R.id.rlUnit);
        maximumLayout = findViewById(R.id.rlMaximumValue);
        calibrationLayout = findViewById(R.id.rlCalibration);
        unitText = findViewById(R.id.tvUnit);
        maximumText = findViewById(R.id.tvMaximumValue);
        maximumUnitText = findViewById(R.id.tvMaximumValueUnit);
        calibrationText = findViewById(R.id.tvCalibration);
        autoRunSwitch = findViewById(R.id.swAutoRun);
        autoSaveSwitch = findViewById(R.id.swAutoSaveHistory);
        // Labels are filled from stored values before any listener is attached. The calibration
        // label gets an "x " prefix to read as a multiplier, and the other values are shown as
        // stored.
        calibrationText.setText("x " + LuxPreferences.getCalibration(LuxSettingActivity.this));
        maximumText.setText("" + LuxPreferences.getMaximumValue(LuxSettingActivity.this));
        unitText.setText("" + LuxPreferences.getUnit(LuxSettingActivity.this));
        maximumUnitText.setText("" + LuxPreferences.getMaximumValueUnit(LuxSettingActivity.this));
        autoRunSwitch.setChecked(LuxPreferences.isAutoRun(LuxSettingActivity.this));
        autoSaveSwitch.setChecked(LuxPreferences.isAutoSaveHistory(LuxSettingActivity.this));



        unitLayout.setOnClickListener(new View.OnClickListener() {
            // getColor(int) on a Context needs API 23, which this annotation declares for the
            // tinting code inside the click handler.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap. Because it is not cancelable, only the
                // Cancel or OK views can close it.
                final Dialog dialog = new Dialog(LuxSettingActivity.this);
                dialog.setContentView(R.layout.unitdialog);
                dialog.setCancelable(false);
                unitCancel = dialog.findViewById(R.id.tvCancel);
                unitOk = dialog.findViewById(R.id.tvOk);
                luxButton = dialog.findViewById(R.id.rbLUX);
                fcButton = dialog.findViewById(R.id.rbFC);
                unitGroup = dialog.findViewById(R.id.rbGroup);
                dialog.show();
                unitCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The two click listeners only recolour the radio buttons: the selected one turns
                // orange and the other black. Checked state is left to the RadioGroup, and nothing
                // is saved until OK.
                luxButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        luxButton.setButtonTintList(ColorStateList.valueOf(getColor(R.color.orange)));
                        fcButton.setButtonTintList(ColorStateList.valueOf(getColor(R.color.blackText)));
                        luxButton.setTextColor(getResources().getColor(R.color.orange));
                        fcButton.setTextColor(getResources().getColor(R.color.blackText));

                    }
                });

                fcButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        luxButton.setButtonTintList(ColorStateList.valueOf(getColor(R.color.blackText)));
                        fcButton.setButtonTintList(ColorStateList.valueOf(getColor(R.color.orange)));
                        luxButton.setTextColor(getResources().getColor(R.color.blackText));
                        fcButton.setTextColor(getResources().getColor(R.color.orange));

                    }
                });

                // Preselects from the stored unit. Only an exact "LUX" selects lux, and any other
                // stored value, such as "FC", selects foot-candles with matching colours.
                if (LuxPreferences.getUnit(LuxSettingActivity.this).equals("LUX")) {
                    luxButton.setChecked(true);
                    luxButton.setButtonTintList(ColorStateList.valueOf(getColor(R.color.orange)));
                    fcButton.setButtonTintList(ColorStateList.valueOf(getColor(R.color.blackText)));
                    luxButton.setTextColor(getResources().getColor(R.color.orange));
                    fcButton.setTextColor(getResources().getColor(R.color.blackText));

                } else {
                    fcButton.setChecked(true);
                    luxButton.setButtonTintList(ColorStateList.valueOf(getColor(R.color.blackText)));
                    fcButton.setButtonTintList(ColorStateList.valueOf(getColor(R.color.orange)));
                    luxButton.setTextColor(getResources().getColor(R.color.blackText));
                    fcButton.setTextColor(getResources().getColor(R.color.orange));
                }
                unitOk.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(View v) {
                        // Writes the same choice to both the unit and the maximum-value unit so
                        // the two stay in step. Each label is then re-read from preferences rather
                        // than set from the literal.
                        if (luxButton.isChecked()) {
                            LuxPreferences.setUnit(LuxSettingActivity.this, "LUX");
                            unitText.setText("" + LuxPreferences.getUnit(LuxSettingActivity.this));
                            LuxPreferences.setMaximumValueUnit(LuxSettingActivity.this, "LUX");
                            maximumUnitText.setText("" + LuxPreferences.getMaximumValueUnit(LuxSettingActivity.this));

                        } else {
                            LuxPreferences.setUnit(LuxSettingActivity.this, "FC");
                            unitText.setText("" + LuxPreferences.getUnit(LuxSettingActivity.this));
                            LuxPreferences.setMaximumValueUnit(LuxSettingActivity.this, "FC");
                            maximumUnitText.setText("" + LuxPreferences.getMaximumValueUnit(LuxSettingActivity.this));
                        }
                        // The dialog closes only after both preferences are written and both
                        // labels updated.
                        dialog.dismiss();

                    }
                });

            }
        });

        maximumLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Built fresh on each tap, and only the Cancel or OK views can close it. The unit
                // label and the edit box are filled from preferences after show().
                final Dialog dialog = new Dialog(LuxSettingActivity.this);
                dialog.setContentView(R.layout.maximumvalue_dialog);
                dialog.setCancelable(false);
                maximumEdit = dialog.findViewById(R.id.edMaximum);
                maximumOk = dialog.findViewById(R.id.tvMaximumOk);
                maximumCancel = dialog.findViewById(R.id.tvMaximumCancel);
                changeLuxText = dialog.findViewById(R.id.tvChangeLux);
                dialog.show();
                maximumCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                changeLuxText.setText("" + LuxPreferences.getUnit(LuxSettingActivity.this));
                maximumEdit.setText("" + LuxPreferences.getMaximumValue(LuxSettingActivity.this));

                maximumOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input puts an error on the field and keeps the dialog open. Any
                        // non-empty text is stored as the raw string with no numeric parsing here,
                        // then the label is re-read from preferences.
                        if (maximumEdit.getText().toString().isEmpty()) {
                            maximumEdit.setError("Enter Data");
                        } else {
                            LuxPreferences.setMaximumValue(LuxSettingActivity.this, maximumEdit.getText().toString());
                            maximumText.setText("" + LuxPreferences.getMaximumValue(LuxSettingActivity.this));
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        calibrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog pattern as the maximum value: fresh per tap, not cancelable, closed
                // only by Cancel or a successful OK.
                final Dialog dialog = new Dialog(LuxSettingActivity.this);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.calibration_dialog);
                calibrationCancel = dialog.findViewById(R.id.tvCalibrationCancel);
                calibrationOk = dialog.findViewById(R.id.tvCalibrationOk);
                calibrationEdit = dialog.findViewById(R.id.edCalibration);
                dialog.show();
                calibrationCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Prefills the edit box with the stored calibration so OK without edits re-saves
                // the current value.
                calibrationEdit.setText(LuxPreferences.getCalibration(LuxSettingActivity.this));
                calibrationOk.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(View v) {
                        // Empty text raises an error and keeps the dialog open. Otherwise the text
                        // is stored as entered and the label shows it again with the "x " prefix.
                        if (calibrationEdit.getText().toString().isEmpty()) {
                            calibrationEdit.setError("Enter Value");
                        } else {
                            LuxPreferences.setCalibration(LuxSettingActivity.this, calibrationEdit.getText().toString());
                            calibrationText.setText("x " + LuxPreferences.getCalibration(LuxSettingActivity.this));
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        // By the time the click listener runs the switch has already toggled, so isChecked gives
        // the new state. That state is persisted, and setChecked repeats the same value.
        autoRunSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoRunSwitch.isChecked()) {
                    autoRunSwitch.setChecked(true);
                    LuxPreferences.setAutoRun(LuxSettingActivity.this, true);
                } else {
                    LuxPreferences.setAutoRun(LuxSettingActivity.this, false);
                    autoRunSwitch.setChecked(false);
                }
            }
        });

        // Mirrors the auto-run switch: the already-toggled state is read and saved, so the
        // preference always matches what the switch shows.
        autoSaveSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoSaveSwitch.isChecked()) {
                    autoSaveSwitch.setChecked(true);
                    LuxPreferences.setAutoSaveHistory(LuxSettingActivity.this, true);
                } else {
                    LuxPreferences.setAutoSaveHistory(LuxSettingActivity.this, false);
                    autoSaveSwitch.setChecked(false);
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible. Its item IDs are handled in
        // onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled item returns true to consume the tap. Unknown IDs fall through to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.rate:
                // The store page opens only when isOnline is true. Offline, a short toast is shown
                // centred on screen instead.
                if (isOnline()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                // Builds a plain-text share message ending with the store link for this package
                // name and offers it through a chooser. It is gated on connectivity in the same
                // way as rate.
                if (isOnline()) {
                    Intent shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.setType("text/plain");
                    shareintent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Light Meter-Lux Meter Application. Check it out:" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    shareintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(shareintent, "Share with Friends"));
                } else {

                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;

            case R.id.contact:
                // The message/rfc822 type narrows the chooser to mail apps. If no activity can
                // take the intent, the exception is caught and the tap is still reported as
                // handled.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@apps.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {

                }
                return true;

            // The toolbar up arrow, enabled in onCreate, reports android.R.id.home and is treated
            // as back.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.privacy:
                Intent intent = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Converts the screen width from pixels to density-independent units for an adaptive banner.
     * For example, 1080 px at density 2.625 gives 411.43, which the int cast truncates to 411.
     */
    public final AdSize adSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Each digit constant holds its spoken form as a single digit, as a tens multiple and as a
     * teen. spell picks among them by place value.
     */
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
         * Indexed by place minus 3 in spell, so place 3 maps to the first entry and place 13 to
         * the last of the eleven.
         */
        public static final String[] scaleNames =
                new String[] {"thousand", "million", "billion", "trillion",
                        "quadrillion", "quintillion", "sextillion", "septillion", "octillion", "nonillion", "decillion"};
        public final String word;
        public final String tensWord;
        public final String teenWord;

        NumberWord(String word, String tensWord, String teenWord) {
            this.word = word;
            this.tensWord = tensWord;
            this.teenWord = teenWord;
        }

        /**
         * Returns a new array in digit order on each call, so index i holds digit i and callers
         * may alter the array freely.
         */
        public static NumberWord[] all() {
            return new NumberWord[]
                    {ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE};
        }

        /**
         * Place 0 gives the plain word, 1 the tens word, 2 the word plus " hundred", and 3 or more
         * the word plus a scale name. For example, FIVE.spell(2) is "five hundred" and
         * FIVE.spell(4) is "five million". A place above 13 or below 0 indexes outside scaleNames
         * and throws ArrayIndexOutOfBoundsException.
         */
        public final String spell(int place) {
            if (place == 0) {
                return word;
            } else if (place == 1) {
                return tensWord;
            } else if (place == 2) {
                return word + " hundred";
            } else {
                return word + " " + scaleNames[place - 3];
            }
        }
    }

    /**
     * Two constants. Nothing in this file reads them.
     */
    public enum CountingMode {
        DIGIT,
        NUMBER;

        /**
         * Builds a fresh two-element array in declaration order on each call.
         */
        public static CountingMode[] all() {
            return new CountingMode[] { DIGIT, NUMBER };
        }
    }
}
