/*
 * Robolectric tests of the home screen's navigation, menu, exit dialog and ads. Each button, menu
 * item and back press must lead to its screen, dialog or toast, and the menu checks run on the
 * home, meter and settings screens, both online and offline. A user who has not paid gets an
 * interstitial before the meter and history screens and a banner in the exit dialog. A purchase
 * recorded before the activity is built removes both.
 */
package light.meter.lux.meter.measure.illuminance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abc.PurchaseHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import light.meter.lux.meter.measure.illuminance.Activity.LuxHistoryActivity;
import light.meter.lux.meter.measure.illuminance.Activity.LuxLightMeterActivity;
import light.meter.lux.meter.measure.illuminance.Activity.LuxLightMeterInfoActivity;
import light.meter.lux.meter.measure.illuminance.Activity.LuxSettingActivity;
import light.meter.lux.meter.measure.illuminance.CreationAppsLLC.Privacy_Policy_activity;
import light.meter.lux.meter.measure.illuminance.CreationAppsLLC.Purchase_Activity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application Robolectric provides; PurchaseHelper and the connectivity service are taken
     * from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes the next intent the activity started off Robolectric's queue, so each call uses up one
     * start. If nothing was started, the queue gives null and this throws NullPointerException.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Runs the tasks waiting on the main looper. An interstitial load delivers its ad through a
     * posted task, so interstitialAd stays null until this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherIntentStartsHomeWithToolbarButtonsAndOpenEvent() throws Exception {
        // Going through the package's launch intent checks the manifest too: if its launcher is
        // not MainActivity, the cast below throws ClassCastException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        MainActivity home = (MainActivity) activity;
        assertEquals(home.toolbar, home.findViewById(R.id.toolBar));
        assertNotNull(home.getSupportActionBar());
        for (View button : new View[]{home.btnLightMeter, home.btnHistory, home.btnSetting, home.btnLightMeterInfo, home.imgRemove}) {
            assertTrue(button.isShown());
        }
        // get(0) means the open event must be the first analytics entry logged during setup.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("LuxOpenHomeScreen"));
    }

    @Test
    public void interstitialIsShownBeforeMeterAndHistoryAndReloadedAfterDismissal() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNotNull(home.interstitialAd);

        // InterstitialAd.show reports shown and then dismissed at once, so the tap runs the whole
        // dismissal path. The meter screen starts, the used ad is cleared, and idle() below
        // delivers a newly loaded one.
        click(home, R.id.btnLightMeter);
        assertEquals(LuxLightMeterActivity.class.getName(), nextStarted(home));
        assertNull(home.interstitialAd);
        idle();
        assertNotNull(home.interstitialAd);

        click(home, R.id.btnHistory);
        assertEquals(LuxHistoryActivity.class.getName(), nextStarted(home));
        // The dismissal path also logs under the tag "TAG"; anyMatch allows other entries around
        // it.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("The ad was dismissed.")));

        // An ad that fails to show is dropped for a new one, and the tap still opens its screen.
        idle();
        // An ad whose show() reports a failure instead of a dismissal. Handing it the home
        // screen's own callback sends that failure into the screen's failure handler.
        InterstitialAd failing = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError());
            }
        };
        failing.setFullScreenContentCallback(home.interstitialAd.fullScreenContentCallback);
        home.interstitialAd = failing;
        click(home, R.id.btnLightMeter);
        assertEquals(LuxLightMeterActivity.class.getName(), nextStarted(home));
        idle();
        assertNotNull(home.interstitialAd);
        assertNotSame(failing, home.interstitialAd);
    }

    @Test
    public void purchasedUserGetsNoAdsAndEachButtonOpensItsScreenAtOnce() {
        // Recorded before the activity is built, so the screen sees the purchase at creation. The
        // idle() below would deliver an ad if a load had been started.
        new PurchaseHelper(context).setPurchased();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(home.interstitialAd);

        // Parallel arrays: the button at index i must open the screen at index i, straight away
        // since no ad comes first. For example, imgRemove opens Purchase_Activity.
        int[] buttons = {R.id.btnLightMeter, R.id.btnHistory, R.id.btnSetting, R.id.btnLightMeterInfo, R.id.imgRemove};
        Class<?>[] screens = {LuxLightMeterActivity.class, LuxHistoryActivity.class, LuxSettingActivity.class,
                LuxLightMeterInfoActivity.class, Purchase_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(screens[i].getName(), nextStarted(home));
        }

        // The exit dialog still appears for a paying user, but its banner container has no child.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(0, ((RelativeLayout) dialog.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void backAsksBeforeExitingAndTheDialogCarriesABanner() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // One child: the banner added for a user who has not paid.
        assertEquals(1, ((RelativeLayout) dialog.findViewById(R.id.adView)).getChildCount());
        Rect window = new Rect();
        dialog.getWindow().getDecorView().getGlobalVisibleRect(window);
        for (int id : new int[]{R.id.lin_exit_yes, R.id.lin_exit_no}) {
            Rect button = new Rect();
            // getGlobalVisibleRect returns false when the view is wholly clipped, and contains()
            // needs the button's whole rectangle inside the window's.
            assertTrue(dialog.findViewById(id).getGlobalVisibleRect(button));
            assertTrue(window.contains(button));
        }
        // No dismisses the dialog and leaves the activity running. The second back press builds a
        // new dialog, which getLatestDialog picks up for Yes.
        dialog.findViewById(R.id.lin_exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_exit_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuOnHomeMeterAndSettingsScreens() {
        // The Play listing of this package: rate must open it exactly, and share must end its text
        // with it.
        String store = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        for (Class<? extends AppCompatActivity> screen : java.util.List.of(MainActivity.class, LuxLightMeterActivity.class, LuxSettingActivity.class)) {
            AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();

            shadowOf(activity).clickMenuItem(R.id.rate);
            Intent rate = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(store, rate.getDataString());
            assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            shadowOf(activity).clickMenuItem(R.id.share);
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            // The chooser wraps the real share intent in EXTRA_INTENT. The contact item likewise
            // wraps a mail intent, which is checked through its type.
            Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

            shadowOf(activity).clickMenuItem(R.id.contact);
            Intent mail = shadowOf(activity).getNextStartedActivity();
            assertEquals("message/rfc822", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

            shadowOf(activity).clickMenuItem(R.id.privacy);
            assertEquals(Privacy_Policy_activity.class.getName(), nextStarted(activity));

            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
            // With no active network, rate and share must show the toast and start nothing.
            // ShadowToast.reset makes the latest toast that click's own, and the old network info
            // is put back afterwards so the next screen starts online.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            for (int item : new int[]{R.id.rate, R.id.share}) {
                ShadowToast.reset();
                shadowOf(activity).clickMenuItem(item);
                assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
            shadowOf(connectivity).setActiveNetworkInfo(online);

            // Up on the home screen opens the exit dialog; on the other screens it finishes the
            // activity.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            if (activity instanceof MainActivity) {
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
            } else {
                assertTrue(activity.isFinishing());
            }
        }
    }
}
