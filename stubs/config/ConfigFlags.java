// Stand-in for the ads SDK's config flags (obfuscated): defaultFlag is the flag the value suppliers name.
package config;

public final class ConfigFlags {
    public static final ConfigFlag defaultFlag = new ConfigFlag();
}
