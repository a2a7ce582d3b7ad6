// Stand-in for the ads SDK's flag holder (obfuscated): no flag service here, so supplier gives a flag holding its plain default false.
package flags;

import java.util.function.Supplier;

public final class FlagHolder {
    private static final FlagHolder DEFAULT = new FlagHolder(Boolean.FALSE);
    public static final Supplier<FlagHolder> supplier = () -> DEFAULT;

    private final Object value;

    public FlagHolder(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
