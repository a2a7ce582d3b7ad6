// Stand-in for the ads SDK's shared registry (obfuscated): provider gives the looper of one background thread, started on first use.
package registry;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.function.Supplier;

public final class Registry {
    public static final Registry instance = new Registry();

    public final Supplier<Looper> provider = this::looper;
    private HandlerThread thread;

    private synchronized Looper looper() {
        if (thread == null) {
            thread = new HandlerThread("AdsServiceThread");
            thread.start();
        }
        return thread.getLooper();
    }
}
