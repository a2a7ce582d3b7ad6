// Stand-in for the Google Mobile Ads SDK's signals request options (obfuscated o4.aq1): static e is the last signals mode recorded (0 at start).
package o4;

public final class aq1 {
    public static int e;
}
