package app.billing;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import y1.f_2;

/**
 * Receives the product details query's answer and starts the purchase flow for the product.
 */
public final class ResultCallback {
    public final String productId;
    public final Activity activity;

    public ResultCallback(String productId, Activity activity) {
        this.productId = productId;
        this.activity = activity;
    }

    public void a(f_2 result, List<SkuDetails> details) {
        if (result.a != 0 || details == null) {
            return;
        }
        for (SkuDetails skuDetails : details) {
            if (productId.equals(skuDetails.a())) {
                ProManager.billingManager.startQuery(new LaunchBillingFlow(activity, skuDetails));
                return;
            }
        }
    }
}
