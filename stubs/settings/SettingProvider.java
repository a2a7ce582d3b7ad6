// Stand-in for the ads SDK's setting provider (obfuscated): no settings service here, so supplier gives the plain default setting 0.
package settings;

import java.util.function.Supplier;

public final class SettingProvider {
    public static final SettingProvider instance = new SettingProvider();

    private final IntSetting setting = new IntSetting(0L);
    public final Supplier<Object> supplier = () -> setting;
}
