// Stand-in for the Google Mobile Ads SDK's flag registry (obfuscated o4.jr): flag a allows the ad debug-logging update; off by default.
package o4;

public final class jr {
    public static final jr a = new jr(Boolean.FALSE);

    public volatile Object value;

    public jr(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
