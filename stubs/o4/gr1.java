// Stand-in for the Google Mobile Ads SDK's signals response (obfuscated o4.gr1): r is its status code (0 when empty).
package o4;

public final class gr1 {
    public int r;

    public gr1() {
    }
}
