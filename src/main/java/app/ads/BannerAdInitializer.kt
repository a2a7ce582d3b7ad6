/*
 * Builds and loads a banner ad for a BaseAdActivity when run. It creates an AdView on the host,
 * lets the host call initAds, sets the ad unit, sizes the banner from the screen's width and
 * height in dp, then loads a new AdRequest and attaches a BannerAdListener.
 */
package app.ads

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerAdInitializer(bannerHost: BaseAdActivity) : Runnable {
    val owner = bannerHost

    override fun run() {
        val host = owner
        host.adView = AdView(host)
        host.initAds()
        host.adView?.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
        host.adView?.let { adView ->
            val adSize: AdSize = run {
                val context = AppContext.getAppContext()
                val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels
                val density = outMetrics.density
                // The width in dp is truncated, so 1080 px at density 3.0 gives 360.
                val widthDp = (widthPixels / density).toInt()

                val hostContext = host.applicationContext ?: host
                val resources: Resources? = hostContext.resources
                val displayMetrics: DisplayMetrics? = resources?.displayMetrics

                // A value of -1 marks missing resources or display metrics, and it selects the
                // fixed AdSize.q below instead of a computed size.
                val screenHeightDp = if (resources == null || displayMetrics == null || resources.configuration == null) {
                    -1
                } else {
                    Math.round(displayMetrics.heightPixels / displayMetrics.density)
                }

                if (screenHeightDp == -1) {
                    AdSize.q
                } else {
                    // The banner may take at most 15% of the screen height, capped at 90dp
                    val maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))
                    // The height steps through width bands: a widthDp of 700 gives round(700 / 728
                    // * 90) = 87, and a widthDp of 360 falls to the last branch, giving round(360
                    // / 320 * 50) = 56.
                    val height = when {
                        widthDp > 655 -> Math.round(widthDp / 728.0f * 90.0f)
                        widthDp > 632 -> 81
                        widthDp > 526 -> Math.round(widthDp / 468.0f * 60.0f)
                        widthDp > 432 -> 68
                        else -> Math.round(widthDp / 320.0f * 50.0f)
                    }
                    // The 50dp floor overrides maxHeight. A 300dp-tall screen gives a maxHeight of
                    // 45, yet the returned height is 50, while a screen 360 wide and 640 tall
                    // gives AdSize(360, 56).
                    AdSize(widthDp, Math.max(Math.min(height, maxHeight), 50))
                }
            }
            adSize.d = true
            adView.setAdSize(adSize)
        }
        val builder = AdRequest.Builder()
        val adRequest = AdRequest(builder)
        host.adView?.loadAd(adRequest)
        host.adView?.setAdListener(BannerAdListener(host))
    }
}
