package light.meter.lux.meter.measure.illuminance.CreationAppsLLC;

import light.meter.lux.meter.measure.illuminance.Activity.LuxLightMeterInfoActivity;
import light.meter.lux.meter.measure.illuminance.R;

/**
 * The app's privacy policy as text, on the info screen with its own title and text.
 */
public class Privacy_Policy_activity extends LuxLightMeterInfoActivity {

    public Privacy_Policy_activity() {
        titleId = R.string.privacy;
        textId = R.string.privacy_text;
    }
}
