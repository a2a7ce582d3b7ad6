// Stand-in for the Google Mobile Ads SDK's AdSize: a banner size in dp (obfuscated q: fallback size, d: flag).
package com.google.android.gms.ads;

public final class AdSize {
    // The standard 320x50 banner, used when the screen size is unknown.
    public static AdSize q = new AdSize(320, 50);

    private final int width;
    private final int height;
    public boolean d;

    public AdSize(int widthDp, int heightDp) {
        this.width = widthDp;
        this.height = heightDp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
