/*
 * Base for activities that show a banner in a container the subclass supplies. attachBaseContext
 * creates a BannerAdInitializer for the activity and, unless the user is pro, runs it at once if
 * AdsInitializer is initialized or queues it in the shared pendingTasks otherwise; onDestroy takes
 * it out of that queue. onResume, onPause and onDestroy forward to the banner's remote manager
 * when both exist, logging a RemoteException rather than throwing it. The pro state hides the
 * container on every resume and whenever hideAdPlaceholder is called.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import adclient.BannerController;
import adclient.RemoteAdManager;

import ads.AdsInitializer;

import adsdk.BannerView;
import adsdk.BaseBannerView;

import analytics.Analytics;

import app.billing.ProManager;

import sdkutil.SdkLog;

public abstract class BaseAdActivity extends FullscreenActivity {


    public BannerView adView;

    public BannerAdInitializer adObserver;



    @Override
    public final void attachBaseContext(Context context) {  
        super.attachBaseContext(context);
        // Created for every user, pro or not, so onDestroy always has the same object to remove
        // from pendingTasks.
        adObserver = new BannerAdInitializer(this);
        if (!ProManager.instance.isPro()) {
            BannerAdInitializer observer = adObserver;
            if (observer != null) {
                if (!AdsInitializer.initialized) {
                    AdsInitializer.pendingTasks.add(observer);
                } else {
                    observer.run();
                }
            }
            // Logged only for non-pro users, whether the initializer ran now or was queued.
            Analytics.Companion.logEvent("ad_try_show", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseBannerView adView = this.adView;
        if (adView != null) {
            BannerController controller = adView.controller;
            try {
                RemoteAdManager remoteManager = controller.remoteManager;
                if (remoteManager != null) {
                    remoteManager.resume();
                }
            } catch (RemoteException e) {
                SdkLog.logError("#007 Could not call remote method.", e);
            }
        }
        // Checked on every resume, so a pro state gained while the activity was in the background
        // hides the container when the activity returns.
        if (ProManager.instance.isPro()) {
            ViewGroup viewGroup = getAdContainer();
            if (viewGroup != null) {
                viewGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        BaseBannerView adView = this.adView;
        if (adView != null) {
            BannerController controller = adView.controller;
            try {
                RemoteAdManager remoteManager = controller.remoteManager;
                if (remoteManager != null) {
                    remoteManager.pause();
                }
            } catch (RemoteException e) {
                SdkLog.logError("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseBannerView adView = this.adView;
        if (adView != null) {
            BannerController controller = adView.controller;
            try {
                RemoteAdManager remoteManager = controller.remoteManager;
                if (remoteManager != null) {
                    remoteManager.destroy();
                }
            } catch (RemoteException e) {
                SdkLog.logError("#007 Could not call remote method.", e);
            }
        }

        BannerAdInitializer observer = adObserver;
        if (observer != null) {
            // Removing the queued initializer keeps the shared list from holding on to this
            // destroyed activity.
            AdsInitializer.pendingTasks.remove(observer);
        }
    }

    /**
     * BannerAdListener adds adView to this container when an ad loads; returning null leaves the
     * banner unattached.
     */
    public abstract ViewGroup getAdContainer();

    public abstract void initAds();

    @Override
    public final void hideAdPlaceholder() {
        if (ProManager.instance.isPro()) {
            final ViewGroup viewGroup = getAdContainer();
            if (viewGroup != null) {
                viewGroup.setVisibility(View.GONE);
            }
        }
    }
}
