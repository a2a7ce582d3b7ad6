// Stand-in for the Google Mobile Ads SDK's AdListener (obfuscated): banner event callbacks, empty by default.
package adsdk;

public abstract class AdEventListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdLoaded() {
    }
}
