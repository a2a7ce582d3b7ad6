// Stand-in for the Play Billing library's product id entry of a details query (obfuscated y1.m).
package y1;

public final class m {
    public final String a;

    public m(String productId) {
        a = productId;
    }
}
