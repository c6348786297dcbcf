/*
 * Runs the one-time purchase of the remove_ads product through the store's billing client and
 * records success in PurchaseHelper. A click on the buy button creates the client once, connects,
 * queries the product's details and launches the store's purchase flow; the store answers later
 * through onPurchasesUpdated, which records and acknowledges the purchase. Each failed step stops
 * the chain and writes its response code and debug message to the status text, and onDestroy
 * closes the connection.
 */
package light.meter.lux.meter.measure.illuminance.CreationAppsLLC;

import abc.PurchaseHelper;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

import light.meter.lux.meter.measure.illuminance.R;

/**
 * Remove ads. The buy button connects to the store, asks for the remove-ads product and starts its
 * purchase flow. Only a purchase that the store reports as purchased is recorded; any other answer
 * leaves the user unpaid and says so on screen.
 */
public class Purchase_Activity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Used both for the details query and to pick out the matching purchase in onPurchasesUpdated.
     */
    public static final String PRODUCT_ID = "remove_ads";

    public BillingClient billingClient;
    public PurchaseHelper purchaseHelper;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.remove_ads);
        purchaseHelper = new PurchaseHelper(this);
        statusText = findViewById(R.id.tvPurchaseStatus);
        // An earlier recorded purchase is shown at once; the buy button stays active either way.
        if (purchaseHelper.isPurchased()) {
            statusText.setText(R.string.purchase_done);
        }
        findViewById(R.id.btnBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    public void buy() {
        // The client is created on the first click and reused by later clicks; each click still
        // starts a new connection.
        if (billingClient == null) {
            // This activity is the purchases listener, so the outcome of the flow launched below
            // arrives in onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showUnpaid(result);
                    return;
                }
                QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_ID).setProductType(BillingClient.ProductType.INAPP).build();
                billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(product)).build(), new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult detailsResult, List<ProductDetails> details) {
                        // An OK answer with an empty list means the product was not found; it is
                        // reported with the OK code and whatever debug message came back.
                        if (detailsResult.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                            showUnpaid(detailsResult);
                            return;
                        }
                        // Only the first product detail is used, since the query asked for one
                        // product.
                        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(details.get(0)).build();
                        // A successful launch only means the store's screen opened; the outcome
                        // comes later through onPurchasesUpdated.
                        BillingResult launched = billingClient.launchBillingFlow(Purchase_Activity.this,
                                BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params)).build());
                        if (launched.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            showUnpaid(launched);
                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is reported like any other failure, using a locally built
                // result with the disconnected code.
                showUnpaid(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                        .setDebugMessage("Billing service disconnected").build());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A user cancel or an error skips the loop and falls through to showUnpaid with that
        // result's code.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // A pending purchase has another state and is not recorded; if no purchase
                // matches, even an OK result is shown as unpaid.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getProducts().contains(PRODUCT_ID)) {
                    // Recorded before acknowledging, so the user is marked paid even if the
                    // acknowledgement later fails; its result is only logged.
                    purchaseHelper.setPurchased();
                    statusText.setText(R.string.purchase_done);
                    // The store refunds a purchase that is not acknowledged within three days.
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult ackResult) {
                                Log.i("Purchase", "Acknowledge " + purchase.getPurchaseToken() + ": code " + ackResult.getResponseCode());
                            }
                        });
                    }
                    // Stops at the first matching purchase, so later entries are not examined and
                    // showUnpaid is not reached.
                    return;
                }
            }
        }
        showUnpaid(result);
    }

    public void showUnpaid(BillingResult result) {
        // The message is filled from purchase_not_done with the numeric response code and the
        // debug message.
        statusText.setText(getString(R.string.purchase_not_done, result.getResponseCode(), result.getDebugMessage()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (billingClient != null) {
            // Only a client made by a buy click is closed; without a click billingClient is still
            // null.
            billingClient.endConnection();
        }
        super.onDestroy();
    }
}
