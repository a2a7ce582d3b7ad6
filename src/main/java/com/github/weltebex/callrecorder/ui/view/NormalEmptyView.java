/*
 * Fills itself with view_normal_empty when constructed, so all its content comes from that layout;
 * it adds no other behaviour.
 */
package com.github.weltebex.callrecorder.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.weltebex.callrecorder.R;

/**
 * 当列表没有数据时显示的空视图。禁止继承
 */
public final class NormalEmptyView extends FrameLayout {

    public NormalEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_normal_empty, this);
    }
}
