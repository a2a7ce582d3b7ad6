/*
 * Forwards a click on the record screen's dialog to RecordAudioActivity.onDialogConfirmed with the
 * stored activity. Which button was pressed is not passed on.
 */
package app.callrecorder.listeners;

import android.content.DialogInterface;

import com.github.weltebex.callrecorder.ui.RecordAudioActivity;

public final class RecordDialogClickListener implements DialogInterface.OnClickListener {
    public final RecordAudioActivity activity;

    public RecordDialogClickListener(RecordAudioActivity recordAudioActivity) {
        this.activity = recordAudioActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RecordAudioActivity.onDialogConfirmed(this.activity);
    }
}
