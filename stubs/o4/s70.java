// Stand-in for the Google Mobile Ads SDK's debug-logging state (obfuscated o4.s70): c, guarded by lock b, is whether ad debug logging is on (off at start).
package o4;

public final class s70 {
    public static final Object b = new Object();
    public static boolean c;
}
