// Stand-in for the Google Mobile Ads SDK's logging future callback (obfuscated o4.z50): logs the outcome under its affix.
package o4;

public final class z50 {
    private final String affix;

    public z50(String affix) {
        this.affix = affix;
    }

    public void onSuccess(Object result) {
        t70.d(affix + " succeeded: " + result);
    }

    public void onFailure(Throwable error) {
        t70.h(affix + " failed.", error);
    }
}
