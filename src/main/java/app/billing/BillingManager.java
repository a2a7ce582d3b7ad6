package app.billing;

import android.content.Context;

import java.util.ArrayList;

import y1.b_2;
import y1.f_2;

/**
 * Holds the billing client: connects at creation, reports whether inapp_recorder_pro is owned
 * once connected and when a purchase is reported, and runs queued billing tasks once ready.
 */
public final class BillingManager implements b_2.Listener {
    public static final String PRODUCT_ID = "inapp_recorder_pro";

    public final b_2 billingClient;
    private final ProChangeListener proChangeListener;
    private final ArrayList<p8.a_2> pendingTasks = new ArrayList<>();

    public BillingManager(Context context, ProChangeListener proChangeListener) {
        this.proChangeListener = proChangeListener;
        this.billingClient = new b_2(context, true, this);
        billingClient.startConnection();
    }

    /**
     * Runs the task now if the client is ready, otherwise once it has connected.
     */
    public void startQuery(p8.a_2 task) {
        if (billingClient.y()) {
            task.a();
        } else {
            pendingTasks.add(task);
            billingClient.startConnection();
        }
    }

    @Override
    public void onSetupFinished(f_2 result) {
        if (result.a != 0) {
            return;
        }
        proChangeListener.setProStatus(isProOwned() ? 1 : 0);
        ArrayList<p8.a_2> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (p8.a_2 task : tasks) {
            task.a();
        }
    }

    @Override
    public void onPurchasesUpdated(f_2 result) {
        // Only the store's owned state counts, not the result alone.
        if (result.a == 0 && isProOwned()) {
            proChangeListener.setProStatus(1);
        }
    }

    private boolean isProOwned() {
        return billingClient.queryOwnedProducts("inapp").contains(PRODUCT_ID);
    }
}
