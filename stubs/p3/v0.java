// Stand-in for the Google Mobile Ads SDK's debug-logging updater (obfuscated p3.v0): b() turns ad debug logging on when the device's developer settings are on.
package p3;

import android.content.Context;
import android.provider.Settings;

import o4.ay1;
import o4.d80;
import o4.s70;

public final class v0 {
    private final Context context;

    public v0(Context context) {
        this.context = context;
    }

    // Runs the update on a background thread; the future completes with the new state.
    public ay1 b() {
        ay1 future = new ay1();
        d80.f.execute(() -> {
            try {
                boolean enabled = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0;
                synchronized (s70.b) {
                    s70.c = enabled;
                }
                future.complete(enabled);
            } catch (Exception e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }
}
