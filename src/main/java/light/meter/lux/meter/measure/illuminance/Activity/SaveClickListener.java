/*
 * Handles the Yes button of the save-history dialog. It builds a history record from the average,
 * minimum, maximum and elapsed texts as they are shown, plus a yyyy/MM/dd HH:mm:ss timestamp, and
 * adds it through the owner's history store. It then leaves the screen stopped, with the label
 * back at Start, the clock no longer counting, the gauge stopped and the sensor listener
 * unregistered, and closes the dialog.
 */
package light.meter.lux.meter.measure.illuminance.Activity;

import abc.HistoryRecord;

import android.app.Dialog;
import android.icu.text.SimpleDateFormat;
import android.view.View;

import java.util.Date;

public class SaveClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final StartStopClickListener owner;

    public SaveClickListener(StartStopClickListener startStopClickListener, Dialog dialog) {
        this.owner = startStopClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ").format(new Date());
        HistoryRecord historyRecord = new HistoryRecord();
        // Values come from the displayed text, so they keep the rounding shown on screen.
        historyRecord.setAverage(this.owner.activity.avgText.getText().toString());
        historyRecord.setMinimum(this.owner.activity.minText.getText().toString());
        historyRecord.setMaximum(this.owner.activity.maxText.getText().toString());
        historyRecord.setDuration(this.owner.activity.elapsedText.getText().toString());
        historyRecord.setDateTime(format);
        this.owner.historyStore.add(historyRecord);
        this.owner.activity.startText.setText("Start");
        this.owner.activity.running = false;
        this.owner.activity.speedometer.stop();
        this.owner.activity.sensorManager.unregisterListener(this.owner.activity.sensorEventListener);
        this.dialog.dismiss();
    }
}
