// Stand-in for the Google Mobile Ads SDK's banner view class (obfuscated) that AdView extends.
package adsdk;

import android.content.Context;

public class BannerView extends BaseBannerView {
    public BannerView(Context context) {
        super(context);
    }
}
