/*
 * Reads and writes the meter's settings as key/value pairs in one private SharedPreferences file,
 * each getter supplying a default when its key was never written. Units are strings such as "LUX"
 * and "FC", the maximum value and calibration are stored as the typed text rather than as numbers,
 * and the two switches are booleans that start false.
 */
package abc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings that the settings screen writes and the meter reads, in the app's
 * SharedPreferences. The maximum value and the calibration are kept as text, as typed.
 */
public class LuxPreferences {
    public static final String PREFS_NAME = "lux_settings";
    public static final String KEY_UNIT = "unit";
    public static final String KEY_MAXIMUM_VALUE = "maximum_value";
    public static final String KEY_MAXIMUM_VALUE_UNIT = "maximum_value_unit";
    public static final String KEY_CALIBRATION = "calibration";
    public static final String KEY_AUTO_RUN = "auto_run";
    public static final String KEY_AUTO_SAVE_HISTORY = "auto_save_history";

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getUnit(Context context) {
        // Defaults to "LUX" until the unit dialog stores another unit.
        return preferences(context).getString(KEY_UNIT, "LUX");
    }

    public static void setUnit(Context context, String unit) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following get already sees the new value.
        preferences(context).edit().putString(KEY_UNIT, unit).apply();
    }

    public static String getMaximumValue(Context context) {
        return preferences(context).getString(KEY_MAXIMUM_VALUE, "1000");
    }

    public static void setMaximumValue(Context context, String maximumValue) {
        preferences(context).edit().putString(KEY_MAXIMUM_VALUE, maximumValue).apply();
    }

    public static String getMaximumValueUnit(Context context) {
        return preferences(context).getString(KEY_MAXIMUM_VALUE_UNIT, "LUX");
    }

    public static void setMaximumValueUnit(Context context, String unit) {
        preferences(context).edit().putString(KEY_MAXIMUM_VALUE_UNIT, unit).apply();
    }

    public static String getCalibration(Context context) {
        // The meter multiplies readings by this factor, so the default "1" leaves readings
        // unchanged and "2" turns 150 lux into 300.
        return preferences(context).getString(KEY_CALIBRATION, "1");
    }

    public static void setCalibration(Context context, String calibration) {
        preferences(context).edit().putString(KEY_CALIBRATION, calibration).apply();
    }

    public static boolean isAutoRun(Context context) {
        return preferences(context).getBoolean(KEY_AUTO_RUN, false);
    }

    public static void setAutoRun(Context context, boolean autoRun) {
        preferences(context).edit().putBoolean(KEY_AUTO_RUN, autoRun).apply();
    }

    public static boolean isAutoSaveHistory(Context context) {
        return preferences(context).getBoolean(KEY_AUTO_SAVE_HISTORY, false);
    }

    public static void setAutoSaveHistory(Context context, boolean autoSave) {
        preferences(context).edit().putBoolean(KEY_AUTO_SAVE_HISTORY, autoSave).apply();
    }
}
