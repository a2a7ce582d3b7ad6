/*
 * Stops an active recording when the dialog button is clicked. It marks the recorder as stopped,
 * releases and clears its MediaRecorder, notifies the recorder's listener, stops the service and
 * closes the record screen. When the activity has no service, only the screen is closed.
 */
package app.callrecorder.listeners;

import android.content.DialogInterface;
import android.media.MediaRecorder;

import com.github.weltebex.callrecorder.component.RecordService;
import com.github.weltebex.callrecorder.ui.RecordAudioActivity;

import app.ads.AppContext;
import app.recorder.AudioRecorder;

public final class StopRecordingClickListener implements DialogInterface.OnClickListener {
    public final RecordAudioActivity activity;

    public StopRecordingClickListener(RecordAudioActivity recordAudioActivity) {
        this.activity = recordAudioActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RecordAudioActivity recordAudioActivity = this.activity;

        RecordService recordService = recordAudioActivity.recordService;
        if (recordService != null) {
            AudioRecorder audioRecorder = recordService.recorder;
            try {
                audioRecorder.isRecording = false;
                MediaRecorder mediaRecorder = audioRecorder.mediaRecorder;
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block releases whatever recorder the field still holds, whether or
                // not the try block threw.
                MediaRecorder mediaRecorder = audioRecorder.mediaRecorder;
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                }
            }
            // The field is cleared after both release calls and before the listener is told, so
            // onStopped sees no recorder attached.
            audioRecorder.mediaRecorder = null;
            AudioRecorder.AudioRecorderListener audioRecorderListener = audioRecorder.listener;
            if (audioRecorderListener != null) {
                audioRecorderListener.onStopped(audioRecorder);
            }
            recordService.stopSelf();
            // Drops any pending ticker post, after the service has been asked to stop.
            AppContext.mainHandler.removeCallbacks(recordService.ticker);
        }
        // finish runs in every case, including when the activity has no service.
        recordAudioActivity.finish();
    }
}
