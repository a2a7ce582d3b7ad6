// Stand-in for the ads SDK's debug logger (obfuscated): logs with android.util.Log.
package logging;

import android.util.Log;

public final class DebugLog {
    public static void log(String message) {
        Log.d("Ads", message);
    }
}
