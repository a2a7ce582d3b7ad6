// Stand-in for the Play Billing library's logging and response-bundle helper (obfuscated v4.i_2).
package v4;

import android.os.Bundle;
import android.util.Log;

public final class i_2 {
    private i_2() {
    }

    // The service's RESPONSE_CODE: no bundle or a value that is not an int is an error (6), none is OK (0).
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        f(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    // The service's DEBUG_MESSAGE, or "" when there is none.
    public static String d(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
