// Stand-in for the Google Mobile Ads SDK's logger (obfuscated o4.t70): logs with android.util.Log.
package o4;

import android.util.Log;

public final class t70 {
    private static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void f(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
