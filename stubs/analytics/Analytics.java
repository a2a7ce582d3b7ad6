// Stand-in for Firebase Analytics (obfuscated analytics.Analytics): logs each event with android.util.Log, tag "Analytics".
package analytics;

import android.os.Bundle;
import android.util.Log;

public final class Analytics {
    public static final Companion Companion = new Companion();

    private Analytics() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void logEvent(String name, Bundle params) {
            Log.i("Analytics", params == null ? name : name + " " + params);
        }
    }
}
