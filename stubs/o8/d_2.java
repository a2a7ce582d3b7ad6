// Stand-in for Kotlin's Unit type (obfuscated o8.d_2): the one value a function with no result gives.
package o8;

public final class d_2 {
    public static final d_2 a = new d_2();

    private d_2() {
    }
}
