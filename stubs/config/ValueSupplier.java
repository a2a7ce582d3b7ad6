// Stand-in for the ads SDK's config value supplier (obfuscated).
package config;

public interface ValueSupplier {
    Object getConfigValue();
}
