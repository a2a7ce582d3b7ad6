/*
 * Resets the playback screen when the player reaches the end. It stops the scheduled progress
 * updates, shows the progress as complete and switches the button back to the play icon.
 */
package app.callrecorder.listeners;

import android.media.MediaPlayer;

import com.github.weltebex.callrecorder.R;
import com.github.weltebex.callrecorder.ui.PlayAudioActivity;

import app.ads.AppContext;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayAudioActivity activity;

    public PlaybackCompletionListener(PlayAudioActivity playAudioActivity) {
        this.activity = playAudioActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PlayAudioActivity playAudioActivity = this.activity;

        // removeCallbacksAndMessages drops anything posted with the updater as its token, and
        // removeCallbacks below drops it as a posted runnable. Together they ensure no later tick
        // overwrites the final position.
        AppContext.mainHandler.removeCallbacksAndMessages(playAudioActivity.progressUpdater);
        int position = 0;
        MediaPlayer positionPlayer = playAudioActivity.mediaPlayer;
        if (positionPlayer != null) {
            // Position is also set to the duration, so a 90000 ms clip shows 90000 of 90000. With
            // no player, both values stay 0.
            position = positionPlayer.getDuration();
        }
        int duration = 0;
        MediaPlayer durationPlayer = playAudioActivity.mediaPlayer;
        if (durationPlayer != null) {
            duration = durationPlayer.getDuration();
        }
        playAudioActivity.updateProgress(position, duration);
        AppContext.mainHandler.removeCallbacks(playAudioActivity.progressUpdater);
        playAudioActivity.getBinding().ivPlayOrResume.setImageResource(R.drawable.ic_vector_play);
    }
}
