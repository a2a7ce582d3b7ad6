// Stand-in for the Google Mobile Ads SDK's AdView (the banner view the app creates).
package com.google.android.gms.ads;

import android.content.Context;

import adsdk.BannerView;

public final class AdView extends BannerView {
    public AdView(Context context) {
        super(context);
    }
}
