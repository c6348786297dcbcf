/*
 * Timer task scheduled every 500 ms by the Start/Stop listener. Each run reads the activity's
 * readings field afresh, so a list that lightMeter has replaced is charted on the next tick, and
 * an empty list is skipped.
 */
package light.meter.lux.meter.measure.illuminance.Activity;

import java.util.TimerTask;

public class ChartUpdateTask extends TimerTask {
    public final StartStopClickListener owner;

    public ChartUpdateTask(StartStopClickListener startStopClickListener) {
        this.owner = startStopClickListener;
    }

    @Override
    public void run() {
        if (!this.owner.activity.readings.isEmpty()) {
            LuxLightMeterActivity.refreshChart(this.owner.activity, this.owner.activity.readings);
        }
    }
}
