package manager;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app maker's purchase reporting (also imported as l7.InAppTracker): reports are
 * only logged, nothing is sent.
 */
public class PurchaseReporter {
    public PurchaseReporter(Context context) {
    }

    public void reportPurchase(String productId, String pageId, String type, String source, String campaign, String status, String mediaUrl) {
        Log.d("PurchaseReporter", productId + " " + status + " page=" + pageId + " type=" + type + " source=" + source + " campaign=" + campaign + " media=" + mediaUrl);
    }

    public void reportExperimentPurchase(String productId, String pageId, String type, String variant, String experimentId, String status, String mediaUrl) {
        reportPurchase(productId, pageId, type, variant, experimentId, status, mediaUrl);
    }

    public void reportPurchaseStatus(String productId, String status) {
        Log.d("PurchaseReporter", productId + " " + status);
    }

    public void reportPurchase(String productId, String status) {
        reportPurchaseStatus(productId, status);
    }
}
