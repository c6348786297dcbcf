package light.meter.lux.meter.measure.illuminance.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import light.meter.lux.meter.measure.illuminance.R;

/**
 * A short text on what the meter shows and what the settings do.
 */
public class LuxLightMeterInfoActivity extends AppCompatActivity {
    /** The title and text shown; the privacy policy screen sets its own. */
    public int titleId = R.string.info;
    public int textId = R.string.info_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(titleId);
        ((TextView) findViewById(R.id.tvText)).setText(textId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
