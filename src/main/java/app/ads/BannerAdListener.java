package app.ads;

import android.view.ViewGroup;

import adsdk.AdEventListener;
import adsdk.AdLoadError;

import analytics.Analytics;

/**
 * Forwards banner events to analytics. On load it attaches the banner to the activity's container.
 */
public final class BannerAdListener extends AdEventListener {
    public final BaseAdActivity adActivity;

    public BannerAdListener(BaseAdActivity adActivity) {
        super();
        this.adActivity = adActivity;
    }

    @Override
    public final void onAdClicked() {
        Analytics.Companion.logEvent("ad_clicked", null);
    }


    @Override
    public final void onAdFailedToLoad(AdLoadError loadAdError) {
        Analytics.Companion.logEvent("ad_load_failed", null);
    }

    @Override
    public final void onAdLoaded() {
        ViewGroup viewGroup = this.adActivity.getAdContainer();
        // With a null container, or a banner already attached by an earlier load, nothing is
        // attached, but both success events are still logged.
        if (viewGroup != null && this.adActivity.adView.getParent() == null) {
            viewGroup.addView(this.adActivity.adView);
        }

        Analytics.Companion analytics = Analytics.Companion;
        analytics.logEvent("ad_load_success", null);
        analytics.logEvent("ad_show_success", null);
    }


}
