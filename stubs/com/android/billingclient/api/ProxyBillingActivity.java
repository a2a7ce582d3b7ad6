// Stand-in for the Play Billing library's ProxyBillingActivity: takes the store's buy intent; the stand-in store's purchase screen takes no payment, so the buy ends cancelled; reports that to the client's purchases listener and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;

import v4.i_2;
import y1.b_2;
import y1.f_2;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        f_2 result;
        if (buyIntent == null) {
            i_2.f("ProxyBillingActivity", "No BUY_INTENT to launch.");
            result = new f_2(6, "An internal error occurred.");
        } else {
            // The purchase screen ends cancelled, unpaid (USER_CANCELED).
            result = new f_2(1, "The purchase screen was cancelled.");
        }
        b_2.purchasesUpdated(result);
        finish();
    }
}
