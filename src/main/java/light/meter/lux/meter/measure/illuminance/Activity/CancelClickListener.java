/*
 * Closes the save-history dialog when its No button is tapped, without writing a record; the Stop
 * tap that opened the dialog has already stopped measuring.
 */
package light.meter.lux.meter.measure.illuminance.Activity;

import android.app.Dialog;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final StartStopClickListener owner;

    public CancelClickListener(StartStopClickListener startStopClickListener, Dialog dialog) {
        this.owner = startStopClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
