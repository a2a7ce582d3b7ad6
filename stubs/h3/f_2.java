// Stand-in for the Google Mobile Ads SDK's AdSize (obfuscated h3.f_2): a width and height in dp; p is the special shared size of width -3.
package h3;

public final class f_2 {
    public static final f_2 p = new f_2(-3, 0);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
