package light.meter.lux.meter.measure.illuminance.CreationAppsLLC;

/**
 * Ad switch and ad unit ids. The ids are the ads service's publicly documented test units.
 */
public class CreationAppsLLC_Const {
    public static final boolean ADS_ENABLED = true;
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String RECTANGLE_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
}
