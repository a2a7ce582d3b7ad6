// Stand-in for the Play Billing library's buy-intent-with-extra-params task (obfuscated y1.q_2): asks the store for a buy intent.
package y1;

import android.os.Bundle;

import com.android.vending.billing.InAppBillingStore;

import java.util.concurrent.Callable;

public final class q_2 implements Callable<Bundle> {
    private final b_2 client;
    private final int apiVersion;
    private final String sku;
    private final String skuType;
    private final Bundle extraParams;

    // params is already folded into extraParams by the caller.
    public q_2(b_2 client, int apiVersion, String sku, String skuType, e_2 params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return InAppBillingStore.getBuyIntent(client.t, apiVersion, sku, skuType, extraParams);
    }
}
