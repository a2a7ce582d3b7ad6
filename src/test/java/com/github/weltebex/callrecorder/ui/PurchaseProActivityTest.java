/*
 * Tests the pro purchase screen against a fake billing store. Buying hands the store's buy intent
 * to ProxyBillingActivity, and a purchase that is not completed changes nothing. An owned product
 * makes the user pro once, hides the main screen's banner and closes the purchase screen. Owned
 * state and pro-state listeners are static, so tearDown resets both after every test.
 */
package com.github.weltebex.callrecorder.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.billing.ProManager;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.InAppBillingStore;
import com.github.weltebex.callrecorder.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import status.ProStateNotifier;

@RunWith(RobolectricTestRunner.class)
public class PurchaseProActivityTest {
    private static final String PRO = "inapp_recorder_pro";

    @After
    public void tearDown() {
        InAppBillingStore.setOwned(PRO, false);
        ProStateNotifier.listeners.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyStartsStorePurchaseAndCancelLeavesNonPro() throws Exception {
        PurchaseProActivity activity = Robolectric.buildActivity(PurchaseProActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.tvConfirm).performClick();
        Intent started = null;
        // The store call completes on another thread, so this polls up to 300 times, sleeping 10
        // ms for background work and idling the main looper each round.
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ProxyBillingActivity.class.getName(), started.getComponent().getClassName());
        PendingIntent buy = started.getParcelableExtra("BUY_INTENT");
        assertEquals(PRO, shadowOf(buy).getSavedIntent().getStringExtra("productId"));

        // Running the proxy activity with no purchase result is the cancel path: the user stays
        // non-pro, no toast appears, and the screen stays open.
        Robolectric.buildActivity(ProxyBillingActivity.class, started).setup();
        idle();
        assertFalse(ProManager.instance.isPro());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownedProductMakesProOnceHidesBannerAndClosesProScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PurchaseProActivity pro = Robolectric.buildActivity(PurchaseProActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, main.binding.flAdContainer.getVisibility());

        InAppBillingStore.setOwned(PRO, true);
        idle();
        // Reporting ownership a second time must not toast again or repeat the switch to pro.
        InAppBillingStore.setOwned(PRO, true);
        idle();
        assertTrue(ProManager.instance.isPro());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_success_hint),
                ShadowToast.getTextOfLatestToast());
        // The banner of a MainActivity created before the purchase is hidden, so pro changes reach
        // screens that are already open.
        assertEquals(View.GONE, main.binding.flAdContainer.getVisibility());
        assertTrue(pro.isFinishing());
    }
}
