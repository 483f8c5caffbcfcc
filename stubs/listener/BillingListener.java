package listener;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app maker's billing listener (also imported as x7.BillingCallbacks); each
 * paywall implements its own name of the success call.
 */
public interface BillingListener {
    default void onPurchaseSuccess(ArrayList<Purchase> purchases) {}

    default void onPurchasesUpdated(ArrayList<Purchase> purchases) {}

    void onPurchaseFailed(List<String> productIds);

    void onPurchaseCancelled(String productId);
}
