package abc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one purchase state: whether this user has bought ad removal. It is kept in the app's
 * SharedPreferences and is false until the purchase screen records a purchase.
 */
public class PurchaseHelper {
    public static final String PREFS_NAME = "purchase";
    public static final String KEY_PURCHASED = "remove_ads_purchased";

    public final SharedPreferences preferences;

    public PurchaseHelper(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isPurchased() {
        return this.preferences.getBoolean(KEY_PURCHASED, false);
    }

    /**
     * Only the purchase screen calls this, once the store reports the purchase as purchased.
     */
    public void setPurchased() {
        this.preferences.edit().putBoolean(KEY_PURCHASED, true).apply();
    }
}
