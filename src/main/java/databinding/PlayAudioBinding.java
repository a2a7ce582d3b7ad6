package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.weltebex.callrecorder.ui.view.AudioWaveformView;

public final class PlayAudioBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout flAdContainer;
    public final ImageView ivBack;
    public final ImageView ivForward;
    public final ImageView ivMore;
    public final ImageView ivPlayOrResume;
    public final ImageView ivReplay;
    public final ImageView ivShare;
    public final ProgressBar pbPercent;
    public final TextView tvAudioName;
    public final TextView tvAudioTime;
    public final TextView tvCurTime;
    public final TextView tvLastTime;
    public final View vCardBg;
    public final AudioWaveformView vFromView;
    public final LinearLayout vTitleBar;

    public PlayAudioBinding(ConstraintLayout rootView, FrameLayout flAdContainer, ImageView ivBack,
            ImageView ivForward, ImageView ivMore, ImageView ivPlayOrResume, ImageView ivReplay,
            ImageView ivShare, ProgressBar pbPercent, TextView tvAudioName, TextView tvAudioTime,
            TextView tvCurTime, TextView tvLastTime, View vCardBg, AudioWaveformView vFromView,
            LinearLayout vTitleBar) {
        this.rootView = rootView;
        this.flAdContainer = flAdContainer;
        this.ivBack = ivBack;
        this.ivForward = ivForward;
        this.ivMore = ivMore;
        this.ivPlayOrResume = ivPlayOrResume;
        this.ivReplay = ivReplay;
        this.ivShare = ivShare;
        this.pbPercent = pbPercent;
        this.tvAudioName = tvAudioName;
        this.tvAudioTime = tvAudioTime;
        this.tvCurTime = tvCurTime;
        this.tvLastTime = tvLastTime;
        this.vCardBg = vCardBg;
        this.vFromView = vFromView;
        this.vTitleBar = vTitleBar;
    }
}
