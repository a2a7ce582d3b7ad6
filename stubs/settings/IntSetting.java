// Stand-in for the ads SDK's numeric setting (obfuscated): holds one long value.
package settings;

public final class IntSetting {
    private final long value;

    public IntSetting(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
