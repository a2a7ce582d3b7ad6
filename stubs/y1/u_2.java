// Stand-in for the Play Billing library's SKU details query task (obfuscated y1.u_2): asks the store, hands (result, details) to the callback on the client's main handler.
package y1;

import app.billing.ResultCallback;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.vending.billing.InAppBillingStore;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import v4.i_2;

public final class u_2 implements Callable<Object> {
    private final b_2 client;
    private final String type;
    private final List<m> products;
    private final ResultCallback callback;

    public u_2(b_2 client, String type, List<m> products, ResultCallback callback) {
        this.client = client;
        this.type = type;
        this.products = products;
        this.callback = callback;
    }

    @Override
    public Object call() {
        ArrayList<String> productIds = new ArrayList<>();
        for (m product : products) {
            productIds.add(product.a);
        }
        Bundle response = InAppBillingStore.getSkuDetails(client.t.getPackageName(), type, productIds);
        int code = i_2.a(response, "BillingClient");
        f_2 result;
        ArrayList<SkuDetails> details = null;
        ArrayList<String> jsonList = response == null ? null : response.getStringArrayList("DETAILS_LIST");
        if (code != 0) {
            i_2.f("BillingClient", "getSkuDetails() failed. Response code: " + code);
            result = new f_2(code, i_2.d(response, "BillingClient"));
        } else if (jsonList == null) {
            i_2.f("BillingClient", "querySkuDetailsAsync got null response list");
            result = new f_2(6, "Null SKU details list");
        } else {
            details = new ArrayList<>();
            try {
                for (String json : jsonList) {
                    details.add(new SkuDetails(json));
                }
                result = l_2.i;
            } catch (JSONException e) {
                i_2.g("BillingClient", "Got a JSON exception trying to decode SkuDetails.", e);
                details = null;
                result = new f_2(6, "Error trying to decode SkuDetails.");
            }
        }
        // A query cancelled by its timeout has already been answered.
        if (!Thread.currentThread().isInterrupted()) {
            final f_2 answer = result;
            final List<SkuDetails> answerDetails = details;
            client.A().post(() -> callback.a(answer, answerDetails));
        }
        return null;
    }
}
