/*
 * Clock for the elapsed-time text, posted by Start on the shared handler. Each run shows the
 * activity's second count as h:mm:ss (3725 shows 1:02:05), adds one while running, and reposts
 * itself one second later until the handler's callbacks are removed.
 */
package light.meter.lux.meter.measure.illuminance.Activity;

import java.util.Locale;

public class TimerDisplayRunnable implements Runnable {
    public final StartStopClickListener owner;

    public TimerDisplayRunnable(StartStopClickListener startStopClickListener) {
        this.owner = startStopClickListener;
    }

    @Override
    public void run() {
        int hours = this.owner.activity.second / 3600;
        int minutes = (this.owner.activity.second % 3600) / 60;
        int seconds = this.owner.activity.second % 60;
        String format = String.format(Locale.getDefault(), "%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds));
        this.owner.activity.elapsedText.setText(format);
        if (this.owner.activity.running) {
            this.owner.activity.second++;
        }
        this.owner.handler.postDelayed(this, 1000L);
    }
}
