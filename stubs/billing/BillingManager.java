package billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;

import listener.BillingListener;

/**
 * Stand-in for the app maker's billing manager (also imported as v7.BillingManager). No store can
 * be reached: every purchase flow ends at once as not bought (the listener's failure call), so the
 * app stays unpaid.
 */
public class BillingManager {
    private final BillingListener listener;
    private String pendingProductId;

    public BillingManager(Activity activity, BillingListener listener) {
        this.listener = listener;
    }

    public void setPendingSku(String productId) {
        pendingProductId = productId;
    }

    public void setPurchaseProductId(String productId) {
        setPendingSku(productId);
    }

    public void launchPurchaseFlow(String productType, ArrayList<QueryProductDetailsParams.Product> products, Boolean offerPersonalized) {
        Log.d("BillingManager", "billing unavailable, not bought: " + pendingProductId + " (" + productType + ")");
        listener.onPurchaseFailed(Collections.singletonList(pendingProductId));
    }
}
