/*
 * Shows up to 62 amplitude samples as vertical bars that slide left. run invalidates the view and
 * re-posts itself every 32 ms, so redraws continue once it has first been run. Each onDraw counts
 * a frame. Every intervalMax frames it appends a sample from dataSource and drops the oldest
 * beyond 62. Meanwhile getCanvasTranslate shifts the bars left a fraction of pointWidth per frame,
 * so they move one slot per interval. onSizeChanged sets the renderer's geometry and paints.
 */
package com.github.weltebex.callrecorder.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.github.weltebex.callrecorder.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callrecorder.listeners.AmplitudeSampler;

import provider.SampleProvider;

import sample.AmplitudeSample;
import cardiogram.CardiogramRenderer;

public class CardiogramView extends View implements Runnable {

    public float pointWidth;

    public List<AmplitudeSample> samples;

    public Handler handler;

    public SampleProvider dataSource;

    public CardiogramRenderer renderer;
    public int intervalCount = 0;
    /**
     * Counted in 32 ms frames: setInterval(1000) gives 31, which is a sample every 992 ms.
     */
    public int intervalMax = 62;

    public CardiogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        samples = Collections.synchronizedList(new ArrayList<AmplitudeSample>());
        renderer = new CardiogramRenderer(context);
        renderer.maxValue = 100;
        // Values outside 30..100 are clamped before scaling.
        renderer.minValue = 30;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getCanvasTranslate(), 0);
        for (int i = 0; i < Math.min(samples.size(), 61); i++) {
            float ampl = samples.get(i).value;

            // validate value
            float max = renderer.maxValue;
            if (ampl > max) {
                ampl = (int) max;
            }
            float min = renderer.minValue;
            if (ampl < min) {
                ampl = (int) min;
            }

            renderer.pointX = i * renderer.pointWidth;
            // A value of 65 maps to (65 - 30) / 70 = 0.5, a half height of half centerY.
            renderer.barHalfHeight = (ampl - min) / (max - min) * renderer.centerY;

            canvas.drawLine(renderer.pointX, renderer.centerY - renderer.barHalfHeight,
                    renderer.pointX, renderer.centerY + renderer.barHalfHeight, renderer.strokePaint);
        }

        if (++intervalCount >= intervalMax) {
            intervalCount = 0;
            if (dataSource != null) {
                // The cast requires the source to be an AmplitudeSampler; any other
                // SampleProvider throws ClassCastException.
                samples.add(((AmplitudeSampler) dataSource).sample());
            }
            // Keeps at most 62 samples, and the removed one is recycled.
            if (samples.size() > 62) {
                samples.remove(0).recycle();
            }
        }
        canvas.restore();
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Sixty points span the width, so 1080 px gives 18 px per point.
        pointWidth = w / 60.0F;

        renderer.drawHeight = h - renderer.bottomMargin - 50;
        renderer.pointWidth = pointWidth;
        renderer.centerY = (float) h / 2;

        renderer.gradientPaint.setShader(new LinearGradient(0f, 0f, renderer.pointWidth, renderer.drawHeight,
                Color.parseColor("#3300BFFF"), Color.parseColor("#33434352"), Shader.TileMode.CLAMP));

        renderer.textPaint.setTextSize(10f);
        renderer.textPaint.setColor(Color.WHITE);
        renderer.textPaint.setTextAlign(Paint.Align.CENTER);

        renderer.fillPaint.setPathEffect(null);
        renderer.fillPaint.setStyle(Paint.Style.FILL);
        renderer.fillPaint.setColor(Color.parseColor("#4c00C9F4"));
        renderer.fillPaint.setStrokeWidth(2);
        renderer.fillPaint.setAntiAlias(true);

        renderer.strokePaint.setColor(renderer.context.getResources().getColor(R.color.text_secondary));
        renderer.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        renderer.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        renderer.strokePaint.setStrokeWidth(6);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    private float getCanvasTranslate() {
        float canvasTrans = (float) intervalCount / intervalMax * -pointWidth;
        // Fewer samples start further right. With 10 samples, pointWidth 18, halfway through the
        // interval, the result is 52 * 18 - 9 = 927.
        return (62.0F - samples.size()) * pointWidth + canvasTrans;
    }

    @Override
    public final void run() {
        invalidate();
        // Handler() binds to the constructing thread's looper, so run keeps running on that
        // thread.
        handler.postDelayed(this, 32L);
    }

    public void setInterval(int msecond) {
        intervalMax = msecond / 32;
    }


    public void setDataSource(SampleProvider dataSource) {
        this.dataSource = dataSource;
        samples.clear();
        // Requires an AmplitudeSampler, and the sample list restarts with one fresh sample.
        samples.add(((AmplitudeSampler) dataSource).sample());
    }

}
