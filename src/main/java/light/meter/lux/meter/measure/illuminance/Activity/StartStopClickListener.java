/*
 * Toggles measuring for the start/stop button, using the label text as its state. Starting calls
 * lightMeter in the current unit, resets the elapsed count, restarts the clock on the shared
 * handler and schedules a new chart task. Stopping clears running so the clock freezes, stops the
 * gauge, unregisters the listener, then either saves a record at once or asks through a dialog
 * whose buttons go to the save and cancel listeners.
 */
package light.meter.lux.meter.measure.illuminance.Activity;

import abc.HistoryRecord;
import abc.HistoryStore;
import abc.LuxPreferences;
import androidx.annotation.RequiresApi;

import android.app.Dialog;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Date;

import light.meter.lux.meter.measure.illuminance.R;

public class StartStopClickListener implements View.OnClickListener {
    /**
     * The save, cancel, clock and chart helpers all reach the activity through this listener.
     */
    public final LuxLightMeterActivity activity;
    public final Handler handler;
    public final HistoryStore historyStore;

    public StartStopClickListener(LuxLightMeterActivity luxLightMeterActivity, Handler handler, HistoryStore historyStore) {
        this.activity = luxLightMeterActivity;
        this.handler = handler;
        this.historyStore = historyStore;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClick(View view) {
        try {
            // Only one chart task runs, and only while measuring.
            if (this.activity.chartTask != null) {
                this.activity.chartTask.cancel();
            }
            // The label is the only start/stop state read here; running is set to match it in each
            // branch.
            if (this.activity.startText.getText().equals("Start")) {
                this.activity.lightMeter(!this.activity.unitToggled);
                this.activity.startText.setText("Stop");
                // running stays false until the new clock is posted and then turns true. The
                // posted runnable first runs after this tap returns, so its first pass shows
                // 0:00:00 and then counts on.
                this.activity.running = false;
                this.activity.second = 0;
                // Drop any clock runnable still posted so only one keeps counting
                this.handler.removeCallbacksAndMessages(null);
                this.handler.post(new TimerDisplayRunnable(this));
                this.activity.running = true;
            } else {
                this.activity.startText.setText("Start");
                this.activity.running = false;
                this.activity.speedometer.stop();
                this.activity.sensorManager.unregisterListener(this.activity.sensorEventListener);
                // Auto-save builds the same record as the dialog's Yes button, from the texts
                // shown when Stop was tapped.
                if (LuxPreferences.isAutoSaveHistory(this.activity)) {
                    String format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ").format(new Date());
                    HistoryRecord historyRecord = new HistoryRecord();
                    historyRecord.setAverage(this.activity.avgText.getText().toString());
                    historyRecord.setMinimum(this.activity.minText.getText().toString());
                    historyRecord.setMaximum(this.activity.maxText.getText().toString());
                    historyRecord.setDuration(this.activity.elapsedText.getText().toString());
                    historyRecord.setDateTime(format);
                    this.historyStore.add(historyRecord);
                } else {
                    Dialog dialog = new Dialog(this.activity);
                    dialog.setContentView(R.layout.save_history_dialog);
                    // Not cancelable, so back or an outside tap cannot close it; only Yes or No
                    // does.
                    dialog.setCancelable(false);
                    this.activity.noButton = (LinearLayout) dialog.findViewById(R.id.tvNo);
                    this.activity.yesButton = (LinearLayout) dialog.findViewById(R.id.tvYes);
                    dialog.show();
                    this.activity.yesButton.setOnClickListener(new SaveClickListener(this, dialog));
                    this.activity.noButton.setOnClickListener(new CancelClickListener(this, dialog));
                }
            }
            // A new chart task after Start only. If chartTimer was cancelled this throws, and the
            // catch below swallows it.
            if (this.activity.running) {
                this.activity.chartTask = new ChartUpdateTask(this);
                this.activity.chartTimer.schedule(this.activity.chartTask, 0L, 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
