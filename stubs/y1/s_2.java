// Stand-in for the Play Billing library's plain buy-intent task (obfuscated y1.s_2): asks the store for a buy intent (API 3).
package y1;

import android.os.Bundle;

import com.android.vending.billing.InAppBillingStore;

import java.util.concurrent.Callable;

public final class s_2 implements Callable<Bundle> {
    private final b_2 client;
    private final String sku;
    private final String skuType;

    public s_2(b_2 client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return InAppBillingStore.getBuyIntent(client.t, 3, sku, skuType, null);
    }
}
