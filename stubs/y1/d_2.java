// Stand-in for the Play Billing library's BillingFlowParams.ProductDetailsParams (obfuscated y1.d_2).
package y1;

/**
 * Empty here; the library's ProductDetailsParams carries product details and an offer token.
 */
public final class d_2 {
}
