package cardiogram;

import android.content.Context;
import android.graphics.Paint;

/**
 * Drawing state of CardiogramView: value range, bar geometry and paints.
 */
public final class CardiogramRenderer {
    public final Context context;
    public float maxValue;
    public float minValue;
    public float pointX;
    public float pointWidth;
    public float barHalfHeight;
    public float centerY;
    public float drawHeight;
    public float bottomMargin;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CardiogramRenderer(Context context) {
        this.context = context;
    }
}
