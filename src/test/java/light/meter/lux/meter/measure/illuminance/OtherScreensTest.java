/*
 * Robolectric tests of the history, info, privacy and purchase screens. History rows are checked
 * against records put into a HistoryStore before the screen is built. Purchase results are fed
 * straight into Purchase_Activity.onPurchasesUpdated, using Purchase objects built from JSON. The
 * last test then builds the home and meter screens to check that a completed purchase turns their
 * ads off.
 */
package light.meter.lux.meter.measure.illuminance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abc.HistoryRecord;
import abc.HistoryStore;
import abc.PurchaseHelper;

import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import light.meter.lux.meter.measure.illuminance.Activity.LuxHistoryActivity;
import light.meter.lux.meter.measure.illuminance.Activity.LuxLightMeterActivity;
import light.meter.lux.meter.measure.illuminance.Activity.LuxLightMeterInfoActivity;
import light.meter.lux.meter.measure.illuminance.CreationAppsLLC.Privacy_Policy_activity;
import light.meter.lux.meter.measure.illuminance.CreationAppsLLC.Purchase_Activity;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fills every field as a string, the form in which the history rows print them.
     */
    private static void save(HistoryStore store, String dateTime, String min, String avg, String max, String duration) {
        HistoryRecord record = new HistoryRecord();
        record.setDateTime(dateTime);
        record.setMinimum(min);
        record.setAverage(avg);
        record.setMaximum(max);
        record.setDuration(duration);
        store.add(record);
    }

    /**
     * The billing library's Purchase reads purchaseState 0 in this JSON as purchased and 4 as
     * pending. acknowledged is false, so a completed purchase still needs acknowledging.
     */
    private static Purchase purchase(int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"light.meter.lux.meter.measure.illuminance\","
                + "\"productId\":\"remove_ads\",\"purchaseTime\":1,\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token\",\"acknowledged\":false}", "signature");
    }

    @Test
    public void historyListsSavedMeasurementsInOrder() {
        HistoryStore store = new HistoryStore(context);
        // The trailing space in each date is kept in the row text, as the expected strings below
        // show.
        save(store, "2026/12/01 10:00:00 ", "10", "20", "30", "0:00:05");
        save(store, "2026/12/02 11:30:00 ", "100", "150", "200", "1:02:05");

        LuxHistoryActivity history = Robolectric.buildActivity(LuxHistoryActivity.class).setup().get();
        // Rows come in save order. Each one is the date, a newline, then MIN, AVG, MAX and Time
        // joined by " | ".
        assertEquals(2, history.historyList.getChildCount());
        String first = ((TextView) history.historyList.getChildAt(0)).getText().toString();
        String second = ((TextView) history.historyList.getChildAt(1)).getText().toString();
        assertEquals("2026/12/01 10:00:00 \nMIN 10 | AVG 20 | MAX 30 | Time 0:00:05", first);
        assertEquals("2026/12/02 11:30:00 \nMIN 100 | AVG 150 | MAX 200 | Time 1:02:05", second);
    }

    @Test
    public void historyShowsNoRowWhenNothingIsSaved() {
        LuxHistoryActivity history = Robolectric.buildActivity(LuxHistoryActivity.class).setup().get();
        // An empty store gives no rows at all, not a placeholder row.
        assertEquals(0, history.historyList.getChildCount());
    }

    @Test
    public void infoAndPrivacyScreensShowTheirText() {
        TextView info = Robolectric.buildActivity(LuxLightMeterInfoActivity.class).setup().get().findViewById(R.id.tvText);
        assertTrue(info.getText().toString().contains("lux divided by 10.764"));
        TextView privacy = Robolectric.buildActivity(Privacy_Policy_activity.class).setup().get().findViewById(R.id.tvText);
        assertTrue(privacy.getText().toString().contains("stored only on your device"));
    }

    @Test
    public void buyingWithoutAStoreLeavesTheUserUnpaid() {
        Purchase_Activity screen = Robolectric.buildActivity(Purchase_Activity.class).setup().get();
        screen.findViewById(R.id.btnBuy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a store connection the purchase ends with billing response code 3,
        // BILLING_UNAVAILABLE. The status text reports that code, and the user stays unpaid.
        assertTrue(screen.statusText.getText().toString().startsWith("Not purchased (code 3)"));
        assertFalse(new PurchaseHelper(context).isPurchased());
    }

    @Test
    public void onlyAPurchasedPurchaseRemovesTheAdsAndIsAcknowledged() throws Exception {
        Purchase_Activity screen = Robolectric.buildActivity(Purchase_Activity.class).setup().get();
        screen.buy();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        BillingResult canceled = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build();

        // A canceled result with a null list and a pending purchase must both leave the user
        // unpaid.
        screen.onPurchasesUpdated(canceled, null);
        screen.onPurchasesUpdated(ok, Collections.singletonList(purchase(4)));
        assertFalse(new PurchaseHelper(context).isPurchased());

        screen.onPurchasesUpdated(ok, Collections.singletonList(purchase(0)));
        assertTrue(new PurchaseHelper(context).isPurchased());
        assertEquals("Ads removed. Thank you!", screen.statusText.getText().toString());
        // Exactly one acknowledgement is logged across the three updates, so only the completed
        // purchase was acknowledged.
        assertEquals(1, ShadowLog.getLogsForTag("Purchase").stream().filter(l -> l.msg.startsWith("Acknowledge token: code ")).count());

        // Screens built after the purchase read it at creation. The home screen loads no
        // interstitial even after idle, and the meter's banner container stays empty.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.interstitialAd);
        LuxLightMeterActivity meter = Robolectric.buildActivity(LuxLightMeterActivity.class).setup().get();
        assertEquals(0, ((RelativeLayout) meter.findViewById(R.id.adView)).getChildCount());
    }
}
