/*
 * Once the player has prepared its source, enables the replay, forward and play controls and shows
 * the progress as 0 of the clip's duration.
 */
package app.callrecorder.listeners;

import android.media.MediaPlayer;

import com.github.weltebex.callrecorder.ui.PlayAudioActivity;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayAudioActivity activity;

    public PlaybackPreparedListener(PlayAudioActivity playAudioActivity) {
        this.activity = playAudioActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        PlayAudioActivity playAudioActivity = this.activity;

        playAudioActivity.getBinding().ivReplay.setEnabled(true);
        playAudioActivity.getBinding().ivForward.setEnabled(true);
        playAudioActivity.getBinding().ivPlayOrResume.setEnabled(true);
        int duration = 0;
        MediaPlayer player = playAudioActivity.mediaPlayer;
        if (player != null) {
            duration = player.getDuration();
        }
        // If the activity's player field is already null, duration stays 0 and the progress shows
        // 0 of 0.
        playAudioActivity.updateProgress(0, duration);
    }
}
