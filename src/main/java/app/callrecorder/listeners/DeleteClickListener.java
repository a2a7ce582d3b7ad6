/*
 * Deletes the recording shown on the playback screen when the dialog button is clicked. It
 * releases and clears the player, deletes the file at the record's path and closes the activity.
 */
package app.callrecorder.listeners;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.github.weltebex.callrecorder.ui.PlayAudioActivity;

import model.AudioFileInfo;

import java.io.File;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final PlayAudioActivity activity;

    public DeleteClickListener(PlayAudioActivity playAudioActivity) {
        this.activity = playAudioActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlayAudioActivity playAudioActivity = this.activity;

        MediaPlayer mediaPlayer = playAudioActivity.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        playAudioActivity.mediaPlayer = null;
        AudioFileInfo audioFileInfo = playAudioActivity.recordInfo;
        String path = audioFileInfo != null ? audioFileInfo.path : null;
        try {
            // With no record the path is null, and new File(null) throws a NullPointerException.
            // That is caught, so the activity still finishes.
            new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        playAudioActivity.finish();
    }
}
