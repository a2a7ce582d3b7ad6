// Stand-in for the Google Mobile Ads SDK's logger (obfuscated): logs errors with android.util.Log.
package sdkutil;

import android.util.Log;

public final class SdkLog {
    private SdkLog() {
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
