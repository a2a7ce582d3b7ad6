// Stand-in for the Play Billing library's query-timeout task (obfuscated y1.v): tells the callback the service timed out.
package y1;

import app.billing.ResultCallback;

public final class v implements Runnable {
    private final ResultCallback callback;

    // query says which query timed out (0: SKU details, the only one here).
    public v(ResultCallback callback, int query) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a(l_2.k, null);
    }
}
