// Stand-in for the ads SDK's value supplier (obfuscated).
package suppliers;

public interface ValueSupplier {
    Object getValue();
}
