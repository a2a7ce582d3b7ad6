// Stand-in for the Play Billing library's BillingClient (obfuscated y1.b_2): connects to the store stand-in, runs service calls off the main thread, reports to the app's listener on the main thread.
package y1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingStore;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import v4.i_2;

public final class b_2 {
    // What the client tells the app: setup finished, purchases changed.
    public interface Listener {
        void onSetupFinished(f_2 result);

        void onPurchasesUpdated(f_2 result);
    }

    private static final List<b_2> connected = new CopyOnWriteArrayList<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "BillingClient");
        thread.setDaemon(true);
        return thread;
    });

    public final String q = "5.0.0";
    public final Handler r = new Handler(Looper.getMainLooper());
    public final Context t;
    // What the connected service supports (w subscriptions, y extra buy-intent params, z pending
    // purchases, B offer id tokens, C package-name buy intents, D multi-item, E ProductDetails),
    // and the client's own options (F pending purchases enabled, G alternative billing).
    public boolean w;
    public boolean y;
    public boolean z;
    public boolean B;
    public boolean C;
    public boolean D;
    public boolean E;
    public boolean F;
    public boolean G;

    private final Listener listener;
    private volatile boolean ready;

    public b_2(Context context, boolean enablePendingPurchases, Listener listener) {
        this.t = context;
        this.F = enablePendingPurchases;
        this.listener = listener;
    }

    // Connects on the main thread and reports the outcome to the listener.
    public void startConnection() {
        // Setup always ends with l_2.i here; the library binds the billing service and can report
        // a failed setup or a disconnection.
        r.post(() -> {
            w = InAppBillingStore.isBillingSupported(3, "subs") == 0;
            y = InAppBillingStore.isBillingSupported(6, "inapp") == 0;
            z = InAppBillingStore.isBillingSupported(9, "inapp") == 0;
            B = InAppBillingStore.isBillingSupported(14, "inapp") == 0;
            C = InAppBillingStore.isBillingSupported(15, "inapp") == 0;
            D = InAppBillingStore.isBillingSupported(16, "inapp") == 0;
            E = InAppBillingStore.isBillingSupported(17, "inapp") == 0;
            ready = true;
            if (!connected.contains(this)) {
                connected.add(this);
            }
            listener.onSetupFinished(l_2.i);
        });
    }

    public boolean y() {
        return ready;
    }

    // The product ids of the given type the store holds as owned.
    public List<String> queryOwnedProducts(String type) {
        return InAppBillingStore.getOwned(type);
    }

    // Runs the callable on a background thread; if it is not done after timeoutMs it is cancelled
    // and onTimeout runs on the handler. Null when the call can't be scheduled.
    public Future E(Callable callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        final Future future;
        try {
            future = executor.submit(callable);
        } catch (RejectedExecutionException e) {
            i_2.g("BillingClient", "Async task couldn't be scheduled.", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (future.cancel(true) && onTimeout != null) {
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }

    // Reports a purchases result to the listener on the main thread.
    public void B(f_2 result) {
        r.post(() -> listener.onPurchasesUpdated(result));
    }

    public Handler A() {
        return r;
    }

    public f_2 C() {
        return ready ? l_2.i : l_2.j;
    }

    // Tells every connected client that purchases changed (the store and ProxyBillingActivity call this).
    public static void purchasesUpdated(f_2 result) {
        for (b_2 client : connected) {
            client.B(result);
        }
    }
}
