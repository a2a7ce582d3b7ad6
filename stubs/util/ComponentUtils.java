// Stand-in for the Play services component check (obfuscated): asks the PackageManager for an enabled receiver of the app's own package.
package util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public final class ComponentUtils {
    // exportedOnly: the receiver must also be exported.
    public static boolean hasReceiver(Context context, String className, boolean exportedOnly) {
        try {
            ActivityInfo info = context.getPackageManager()
                    .getReceiverInfo(new ComponentName(context, className), 0);
            return info.enabled && (!exportedOnly || info.exported);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
