// Stand-in for the ads SDK's config flag (obfuscated): the callers only name it.
package config;

public final class ConfigFlag {
}
