// Stand-in for Firebase measurement's flag supplier (obfuscated u4.qa): no flag service here, so K() and h() read their plain default 0.
package u4;

public final class qa {
    public static final qa q = new qa();

    private final Flags flags = new Flags();

    public Flags zza() {
        return flags;
    }

    public static final class Flags {
        public long K() {
            return 0L;
        }

        public long h() {
            return 0L;
        }
    }
}
