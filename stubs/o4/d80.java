// Stand-in for the Google Mobile Ads SDK's executors (obfuscated o4.d80): f runs work on background daemon threads.
package o4;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class d80 {
    public static final Executor f = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AdsBackground");
        thread.setDaemon(true);
        return thread;
    });
}
