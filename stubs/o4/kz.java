// Stand-in for the Kotlin compiler's runtime checks (obfuscated o4.kz): null checks and a future-callback hookup.
package o4;

import java.util.concurrent.Executor;

public final class kz {
    // A value returned from a call must not be null.
    public static void a(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    // A parameter must not be null.
    public static void b(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    // Runs the callback on the executor once the future completes.
    public static void u(ay1 future, z50 callback, Executor executor) {
        future.whenCompleteAsync((value, error) -> {
            if (error == null) {
                callback.onSuccess(value);
            } else {
                callback.onFailure(error);
            }
        }, executor);
    }
}
