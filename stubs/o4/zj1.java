// Stand-in for the Google Mobile Ads SDK's ad size description (obfuscated o4.zj1): a width, b height, c the special shared size.
package o4;

public final class zj1 {
    public final int a;
    public final int b;
    public final boolean c;

    public zj1(int a, int b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
