/*
 * Checks the settings screen's audio quality choice from end to end. A fresh activity shows
 * "Medium". Picking the third list entry in the quality dialog closes the dialog and shows "High".
 * A second activity built from scratch also shows "High", so the choice outlives the first
 * instance. An AudioRecorder started afterwards is set to 44100 Hz and 128000 bit/s, so the
 * recorder reads the saved choice. Tapping tvPro starts PurchaseProActivity.
 */
package com.github.weltebex.callrecorder.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import app.recorder.AudioRecorder;
import com.github.weltebex.callrecorder.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void choosingHighQualityIsShownKeptAndRecordedWith() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Medium", activity.tvQuality.getText().toString());

        activity.findViewById(R.id.llQuality).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Position 2 with id 2 is the third entry, which the assertions below expect to read
        // "High".
        dialog.getListView().performItemClick(null, 2, 2);
        // Runs the tasks the click posted to the main looper, so the checks below see their
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("High", activity.tvQuality.getText().toString());

        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("High", reopened.tvQuality.getText().toString());

        AudioRecorder recorder = new AudioRecorder();
        recorder.start(new File(RuntimeEnvironment.getApplication().getCacheDir(), "r.m4a").getPath());
        // The shadow reports the values the recorder set on its MediaRecorder in start, which the
        // sound settings are checked against.
        ShadowMediaRecorder shadow = shadowOf(recorder.mediaRecorder);
        assertEquals(44100, shadow.getAudioSamplingRate());
        assertEquals(128000, shadow.getAudioEncodingBitRate());

        reopened.findViewById(R.id.tvPro).performClick();
        assertEquals(PurchaseProActivity.class.getName(),
                shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }
}
