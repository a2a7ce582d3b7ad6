/*
 * Draws dbData as vertical bars one barWidth apart, offset by half the view width, so bar i sits
 * under the centre line when scrollX equals i * barWidth; scroll position therefore stands for
 * progress. Drags go through GestureDetector to scrollBy, while flings and setProgress start the
 * Scroller, which computeScroll advances on each redraw. scrollTo clamps every move to zero
 * through getMaxScrollX. onSizeChanged supplies the sizes and bar scale that onDraw uses.
 */
package com.github.weltebex.callrecorder.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.github.weltebex.callrecorder.R;

import util.DensityUtil;

/**
 * 显示音量波形的柱状图。横向坐标轴为采样时间，纵向坐标轴为对应采样的db大小。禁止继承
 * 这是一个独立视图，没有真实的底部坐标轴，只有视图中间标记录音当前进度的一条竖线。
 */
public final class AudioWaveformView extends View {

    /**
     * Field initializers run before the constructor body, so the listener exists when
     * gestureDetector is built.
     */
    public final GestureListener gestureListener = new GestureListener(this);

    /** 根据视图大小设置 */
    public int viewWidth;
    public int viewHeight;

    public final int backgroundColor;
    public final int secondaryColor;

    /** 声音大小数据，单位db，与时间长度成正比，有多少记录多少 */
    public double[] dbData = new double[1024];

    /** 柱状图大小、间隔，单位px */
    public final int barWidth = DensityUtil.dpToPx(8);

    /** 即使无声，柱状图也有最小的半高度以便绘制 */
    public int baseOffset = 20;
    /** 柱状图半高度 = baseOffset + 纵向缩放倍数：amplitudeScale * 声音大小：dbData[i] */
    public int amplitudeScale = 100;

    /**
     * One Paint is shared by every draw; only its colour changes per bar.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Scroller scroller;

    public GestureDetector gestureDetector;

    {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DensityUtil.dpToPx(2));
        //切换线条为圆角样式
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
    }

    public AudioWaveformView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        backgroundColor = context.getResources().getColor(R.color.card_content);
        secondaryColor = context.getResources().getColor(R.color.text_secondary);

        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    /** 当{@link #scroller}处于滑动过程中时，将回调此方法 */
    @Override
    public final void computeScroll() {
        super.computeScroll();
        // Once the animation ends the method stops here, which also ends the chain of invalidate
        // calls.
        if (!scroller.computeScrollOffset()) return;//todo 检查是否能正常跳转
        //使用scroller提供的坐标
        scrollTo(scroller.getCurrX(), scroller.getCurrY());
        invalidate();
    }

    /** 允许的最大的拖动距离（就是波形图的全长 px） */
    public final int getMaxScrollX() {
        // At this maximum the centre line sits one barWidth past the last bar's centre.
        return dbData.length * barWidth;
    }

    /** 允许的最小的拖动距离 */
    public final int getMinScrollX() {
        return 0;
    }

    /** 获取拖动柱形图的进度([0,1]) */
    public final float getProgress() {
        // Empty dbData makes the divisor 0, and the float division gives NaN.
        return (float) getScrollX() / (float) getMaxScrollX();
    }

    /**
     * description: 设置进度，30ms内平滑滑动到目标位置<br>
     * param: 进度占整段的百分比 [0,1]
     */
    public final void setProgress(float progress) {
        // Example: progress = 0.5 with 1024 bars of 24 px gives 12288. The scroller's positions
        // pass through scrollTo, which clamps them to the allowed range.
        int targetScrollX = (int) (progress * getMaxScrollX());
        int increment = targetScrollX - getScrollX();
        scroller.startScroll(getScrollX(), getScrollY(), increment, 0, 30);//todo 动态时间
        // Each redraw calls computeScroll, which moves the view along the 30 ms animation.
        invalidate();
    }

    /** paint 只设置颜色，其他的样式提前设置好 */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) return;

        /*
        绘制局部性能优化方案：
        只绘制可见范围内的点，范围如下：
        paintVar = viewWidth/barWidth
        firstPointIdx = (scrollX - viewWidth/2)/barWidth
        lastPointIdx = firstPointIdx + viewWidth / barWidth
        viewWidth和viewHeight由onSizeChanged算出
        * */
        //分配多一些点，避免实际可见的点没有被绘制
        final int appendVar = 10;
        final int paintVar = viewWidth / barWidth;
        // With viewWidth 1080, barWidth 24 and scrollX 4800: paintVar is 45, first is 4260 / 24 -
        // 10 = 167, and last is 232. That covers the visible bars 178 to 222, with ten spare on
        // each side, before clamping to dbData.
        int firstPointIdx = (getScrollX() - viewWidth / 2) / barWidth - appendVar;
        int lastPointIdx = firstPointIdx + paintVar + 2 * appendVar;
        firstPointIdx = Math.max(0, firstPointIdx);
        lastPointIdx = Math.min(lastPointIdx, dbData.length);

        for (int i = firstPointIdx; i < lastPointIdx; i++) {
            //第一个点位于视图中间
            float centerX = (float) (barWidth * i) + viewWidth / 2;
            //设置柱状图大小
            double halfHeightOfBar = baseOffset + amplitudeScale * dbData[i];
            // Bars left of the centre line, already passed, use secondaryColor.
            paint.setColor(centerX < getScrollX() + viewWidth / 2 ? secondaryColor : backgroundColor);
            //绘制柱状图
            canvas.drawLine(centerX, (float) (viewHeight / 2 - halfHeightOfBar), centerX,
                    (float) (viewHeight / 2 + halfHeightOfBar), paint);
        }
        //可见区域的中间绘制进度条
        paint.setColor(secondaryColor);
        // The progress line spans 10% to 90% of the height at the view's horizontal centre.
        canvas.drawLine(getScrollX() + viewWidth / 2, (float) (viewHeight * 0.1),
                getScrollX() + viewWidth / 2, (float) (viewHeight * 0.9), paint);
    }

    /** 设置绘制波形的尺寸 */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        //最小半高度占视图高度的0.01，缩放倍数占0.25
        baseOffset = (int) (getMeasuredHeight() * 0.01);
        amplitudeScale = (int) (getMeasuredHeight() * 0.25);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        //如果已经禁用点击事件，则按父类的定义来
        if (!isEnabled()) return super.onTouchEvent(motionEvent);
        // onDown returns true, so the detector claims the gesture and later move and fling events
        // reach it.
        return gestureDetector.onTouchEvent(motionEvent) || super.onTouchEvent(motionEvent);
    }

    /** 将横向滑动距离限制在 [getMinScrollX(), getMaxScrollX()] 内 */
    @Override
    public final void scrollTo(int x, int y) {
        // scrollBy and the Scroller both end up here, so drags, flings and setProgress stay within
        // range.
        x = Math.max(getMinScrollX(), x);
        x = Math.min(getMaxScrollX(), x);
        super.scrollTo(x, y);
    }

    /** 设置新的波点图。注意这可能是个累积的大数据，可能需要对这个数组大小进行检查以优化内存 */
    //todo 数据扩容可能会对性能产生影响，是否应该另外开内存？
    public final void setDbData(double[] dbData) {
        // The caller's array is kept, not copied, and the scroll position is not reset. A shorter
        // array can therefore leave scrollX past the new maximum until the next scroll.
        this.dbData = dbData;
        invalidate();
    }

    public final class GestureListener
            extends GestureDetector.SimpleOnGestureListener {

        public GestureListener(AudioWaveformView view){
            super();
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public final boolean onFling(
                MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            super.onFling(e1, e2, velocityX, velocityY);
            //fling惯性滑动，此处只设定了X轴的速度
            getScroller().fling(
                    AudioWaveformView.this.getScrollX(), 0, (int) -velocityX, 0,
                    getMinScrollX(), getMaxScrollX(), 0, 0);
            // The redraw drives computeScroll, which moves the view along the fling.
            AudioWaveformView.this.invalidate();
            return true;
        }

        @Override
        public final boolean onScroll(
                MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            super.onScroll(e1,e2, distanceX, distanceY);
            // distanceX is the previous minus the current finger position, so dragging left
            // scrolls forward.
            AudioWaveformView.this.scrollBy((int) distanceX, 0);
            return true;
        }
    }

    public final Scroller getScroller() {
        return scroller;
    }

    public final void setScroller(Scroller scroller) {
        this.scroller = scroller;
    }
}
