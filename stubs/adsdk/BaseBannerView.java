// Stand-in for the Google Mobile Ads SDK's base banner view (obfuscated): holds the controller, size and listener.
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adclient.BannerController;
import adclient.RemoteAdManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class BaseBannerView extends FrameLayout {
    public final BannerController controller = new BannerController();

    private String adUnitId;
    private AdSize adSize;
    private AdEventListener adListener;

    public BaseBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // The view takes the ad size, in dp, as its layout size.
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    // The answer comes later on the main thread, to the listener set by then.
    public void loadAd(AdRequest adRequest) {
        // Nothing checks that the size and unit id are set, unlike the SDK, which throws, and
        // every load succeeds.
        if (controller.remoteManager == null) {
            controller.remoteManager = new RemoteAdManager();
        }
        final RemoteAdManager manager = controller.remoteManager;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!manager.isDestroyed() && adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
