// Stand-in for the ads SDK's banner view (com.google.android.gms.ads.AdView): no ad server is
// reachable here, so the banner takes its place in the layout and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdSize adSize;
    public String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "No ad server here: banner " + adUnitId + " stays empty.");
    }
}
