/*
 * Lists every saved measurement as one text row per record, built once when the screen is created
 * from HistoryStore.getAll in saving order; an empty store leaves the list empty.
 */
package light.meter.lux.meter.measure.illuminance.Activity;

import abc.HistoryRecord;
import abc.HistoryStore;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import light.meter.lux.meter.measure.illuminance.R;

/**
 * The saved measurements, one row each in the order saved: date and time, then minimum, average,
 * maximum and duration.
 */
public class LuxHistoryActivity extends AppCompatActivity {
    public LinearLayout historyList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lux_history);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.history);
        historyList = findViewById(R.id.historyList);
        // The store is read only here, so rows saved while this screen stays open appear only
        // after it is reopened.
        for (HistoryRecord record : new HistoryStore(this).getAll()) {
            TextView row = new TextView(this);
            // setPadding takes pixels, not dp, so the row spacing varies with screen density.
            row.setPadding(32, 24, 32, 24);
            row.setText(getString(R.string.history_row, record.getDateTime(), record.getMinimum(),
                    record.getAverage(), record.getMaximum(), record.getDuration()));
            historyList.addView(row);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
