// Stand-in for Kotlin's Intrinsics.throwUninitializedPropertyAccessException (lateinit read before it was set).
package sdkutil;

import kotlin.UninitializedPropertyAccessException;

public final class Checks {
    private Checks() {
    }

    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
