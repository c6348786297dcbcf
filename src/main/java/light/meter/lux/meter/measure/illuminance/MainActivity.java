/*
 * Runs the home screen of the light meter. On open it logs an analytics event, wires four buttons
 * and an image to other screens, and fills the toolbar menu with rate, share, contact and privacy
 * actions; back asks for confirmation in a dialog before closing. When the purchase helper reports
 * no purchase and the ads flag is on, it keeps one interstitial ad loaded. The meter and history
 * buttons store their target in pendingDestination and show the ad if one is ready, and the ad's
 * dismiss callback then navigates and starts the next load. Without a ready ad those two buttons
 * navigate at once.
 */
package light.meter.lux.meter.measure.illuminance;

import abc.PurchaseHelper;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

import light.meter.lux.meter.measure.illuminance.Activity.LuxHistoryActivity;
import light.meter.lux.meter.measure.illuminance.Activity.LuxLightMeterActivity;
import light.meter.lux.meter.measure.illuminance.Activity.LuxLightMeterInfoActivity;
import light.meter.lux.meter.measure.illuminance.Activity.LuxSettingActivity;
import light.meter.lux.meter.measure.illuminance.CreationAppsLLC.CreationAppsLLC_Const;
import light.meter.lux.meter.measure.illuminance.CreationAppsLLC.Privacy_Policy_activity;
import light.meter.lux.meter.measure.illuminance.CreationAppsLLC.Purchase_Activity;

public class MainActivity extends AppCompatActivity {

    public Toolbar toolbar;

    public LinearLayout btnLightMeter, btnSetting;
    public RelativeLayout btnHistory, btnLightMeterInfo;
    public ImageView imgRemove;
    public RelativeLayout adContainer;
    /**
     * Created in onCreate. Its isPurchased() result, together with
     * CreationAppsLLC_Const.ADS_ENABLED, decides both whether the interstitial loads and whether
     * the exit dialog gets a banner.
     */
    public PurchaseHelper adHelper;
    /**
     * Null until a load succeeds. It is cleared again as soon as an ad is shown, fails to show or
     * fails to load, so a non-null value means a loaded ad that has not been shown yet.
     */
    public InterstitialAd interstitialAd;

    // 1 = LuxLightMeterActivity ; 2 = LuxHistoryActivity ;
    public int pendingDestination;
    /**
     * Set in onCreate before any listener is attached; each of the four button handlers logs one
     * event through it, using the clicked view's id as the value.
     */
    public FirebaseAnalytics analytics;

    /**
     * Returns false when there is no active network (getActiveNetworkInfo gives null) and true
     * while still connecting as well as when connected. Only the rate and share menu actions
     * consult it.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isConnectedOrConnecting();
    }

    /**
     * Back never closes this screen directly; only the yes choice in the exit dialog finishes it.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        analytics = FirebaseAnalytics.getInstance(this);

        // The open event carries a fixed value of 2 under its key, unlike the button events, which
        // send a view id.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("LuxOpenHomeScreenId", 2);
        analytics.logEvent("LuxOpenHomeScreen", bundle1);

        toolbar = findViewById(R.id.toolBar);
        // getSupportActionBar below relies on this toolbar being installed as the action bar
        // first.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu));

        // Must exist before the purchase check below, and before showExitDialog, which reads it
        // again.
        adHelper = new PurchaseHelper(this);
        adContainer = findViewById(R.id.adView);

        // Starts the first load only with no purchase and ads enabled. Otherwise interstitialAd
        // stays null for this activity's whole life, because the only other load call sits inside
        // a loaded ad's callback, and the meter and history buttons always navigate directly.
        if (!adHelper.isPurchased() && CreationAppsLLC_Const.ADS_ENABLED) {
            loadInterstitialAd();
        }

        btnLightMeter = (LinearLayout) findViewById(R.id.btnLightMeter);
        btnSetting = (LinearLayout) findViewById(R.id.btnSetting);
        btnHistory = (RelativeLayout) findViewById(R.id.btnHistory);
        btnLightMeterInfo = (RelativeLayout) findViewById(R.id.btnLightMeterInfo);
        imgRemove = (ImageView) findViewById(R.id.imgRemove);

        // Opens the purchase screen with no extra flags and no analytics event.
        imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Purchase_Activity.class);
                startActivity(i);
            }
        });
        btnLightMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("LuxHomeLightMeterBtnclickId", v.getId());
                analytics.logEvent("LuxHomeLightMeterBtnclick", bundle);

                // The target is stored before the ad check because, when an ad is shown,
                // navigation happens later in the dismiss callback, which reads this field to pick
                // the screen.
                pendingDestination = 1;
                if (interstitialAd != null) {
                    // If an ad is ready but the process is not at least STARTED, neither the ad
                    // nor the screen opens; the click has no visible effect and the ad stays
                    // stored for the next click.
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        interstitialAd.show(MainActivity.this);
                    }
                } else {
                    Intent intent = new Intent(MainActivity.this, LuxLightMeterActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("LuxHomeSettingBtnclickId", v.getId());
                analytics.logEvent("LuxHomeSettingBtnclick", bundle);

                // Settings and info always open directly and never pass through the interstitial.
                Intent intent = new Intent(MainActivity.this, LuxSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("LuxHomeHistoryBtnclickId", v.getId());
                analytics.logEvent("LuxHomeHistoryBtnclick", bundle);

                // Same flow as the meter button with target 2, so a later dismissal opens the
                // history screen.
                pendingDestination = 2;
                if (interstitialAd != null) {
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        interstitialAd.show(MainActivity.this);
                    }
                } else {
                    Intent intent = new Intent(MainActivity.this, LuxHistoryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        btnLightMeterInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle  = new Bundle();
                bundle.putInt("LuxHomeLightMeterInfoBtnclickId", v.getId());
                analytics.logEvent("LuxHomeLightMeterInfoBtnclick", bundle);

                Intent intent = new Intent(MainActivity.this, LuxLightMeterInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        // Each handled id returns true; any other id, such as an item added by the superclass,
        // goes to super.
        switch (item.getItemId()) {
            // The home button behaves like back, so it also opens the exit dialog rather than
            // leaving.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.rate:
                // Without a connection a short centred toast appears and no store page opens.
                if (isOnline()) {
                    // The link is built from getPackageName(), so it always points at this app's
                    // own store listing.
                    i = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                if (isOnline()) {
                    // Shares a plain text message containing the same store link through a system
                    // chooser; also skipped with a toast when offline.
                    i = new Intent("android.intent.action.SEND");
                    i.setType("text/plain");
                    i.putExtra("android.intent.extra.TEXT", "Hi! I'm using a Light Meter-Lux Meter Application. Check it out:http://play.google.com/store/apps/details?id=" + getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(i, "Share with Friends"));
                } else {
                    Toast toast2 = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                    toast2.show();
                }
                return true;
            case R.id.contact:
                // No connectivity check here. If no app can take the chooser, the
                // ActivityNotFoundException is swallowed and the item still counts as handled.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    // no mail app installed
                }
                return true;

            case R.id.privacy:
                // Opens the privacy screen with the application context; no connectivity check is
                // needed for a local screen.
                Intent intent = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new dialog on each call. It spans the screen width over a transparent background
     * and ignores touches outside it.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout adLayout = dialog.findViewById(R.id.adView);
        // The banner is added under the same purchase and ads condition as the interstitial;
        // otherwise the dialog's ad container stays empty.
        if (!adHelper.isPurchased() && CreationAppsLLC_Const.ADS_ENABLED) {
            final AdView adView = new AdView(this);
            // A fixed medium rectangle size, loaded with a fresh request each time the dialog is
            // built.
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(CreationAppsLLC_Const.BANNER_AD_UNIT_ID);
            adLayout.addView(adView);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
        }

        LinearLayout yesLayout = dialog.findViewById(R.id.lin_exit_yes);

        LinearLayout noLayout = dialog.findViewById(R.id.lin_exit_no);

        yesLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismissing before finish detaches the dialog so it is not left on the window of
                // a finishing activity.
                dialog.dismiss();
                MainActivity.this.finish();
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closes only the dialog; the activity stays on screen.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Loads are started only here at creation and after each dismissal or failed show. The cycle
     * is: load, store, show, clear on show, and on dismiss both reload and navigate.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Each call starts an asynchronous load; its result arrives only through the callbacks
        // below, never as a return value.
        InterstitialAd.load(this, CreationAppsLLC_Const.INTERSTITIAL_AD_UNIT_ID, adRequest,new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // Storing the ad here is what makes the next meter or history click show
                        // it instead of navigating.
                        MainActivity.this.interstitialAd = ad;
                        // The callback is attached before any show, so dismissal and show failures
                        // always reach the handlers below.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                // Code to be executed after AdMob ad is dismissed
                                loadInterstitialAd();
                                // Reads the target stored by the click that showed this ad, so the
                                // user lands where they tapped once the ad closes. The two
                                // separate checks can match at most once, since the field holds a
                                // single value.
                                if (pendingDestination == 1) {
                                    Intent intent = new Intent(MainActivity.this, LuxLightMeterActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                                if (pendingDestination == 2) {
                                    Intent intent = new Intent(MainActivity.this, LuxHistoryActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // This ad cannot be shown again: drop it, then load another and
                                // navigate as after a dismissal.
                                Log.d("TAG", "The ad failed to show.");
                                MainActivity.this.interstitialAd = null;
                                // Calls the handler on this same callback object, so a failed show
                                // runs exactly the steps of a real dismissal, including the
                                // reload.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears rather than when it closes, so
                                // clicks fall back to direct navigation until the reload started
                                // on dismissal stores a fresh ad in onAdLoaded.
                                MainActivity.this.interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // No new load starts from here, so after a failure the two ad-gated
                        // buttons navigate directly for the rest of this activity's life.
                        MainActivity.this.interstitialAd = null;
                    }
                });
    }
}
