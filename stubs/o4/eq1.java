// Stand-in for the Google Mobile Ads SDK's signals client (obfuscated o4.eq1): no signals service runs here, so its connection fails at once and it answers an empty response.
package o4;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class eq1 {
    public final BlockingQueue<gr1> s = new LinkedBlockingQueue<>();
    public final long v;

    public eq1(Context context, int type, String first, String second, aq1 options) {
        v = System.currentTimeMillis();
        s.add(new gr1());
    }

    // Logs an event code with the time since start.
    public void b(int code, long startTime, Exception error) {
        String message = "Signals event " + code + " after " + (System.currentTimeMillis() - startTime) + " ms";
        if (error == null) {
            t70.d(message);
        } else {
            t70.h(message, error);
        }
    }
}
