package ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

/**
 * Starts the ads SDK once at app start. Banner initializers queued before it finishes run once, in
 * order, when it completes on the main thread.
 */
public final class AdsInitializer {
    public static final AdsInitializer INSTANCE = new AdsInitializer();

    public static boolean initialized;
    public static final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    private AdsInitializer() {
    }

    public void init(Context context) {
        MobileAds.initialize(context, () -> {
            initialized = true;
            // Taken out of the queue before running, so each task runs exactly once.
            ArrayList<Runnable> tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        });
    }
}
