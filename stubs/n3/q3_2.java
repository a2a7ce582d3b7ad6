// Stand-in for the Google Mobile Ads SDK's AdSizeParcel (obfuscated n3.q3_2): t width and q height of the first size; x set when it is the special size h3.f_2.p.
package n3;

import android.content.Context;

import h3.f_2;

public final class q3_2 {
    public final boolean x;
    public final int t;
    public final int q;

    public q3_2(Context context, f_2[] sizes) {
        f_2 first = sizes[0];
        x = first == f_2.p;
        t = first.width;
        q = first.height;
    }
}
