/*
 * Tests recording through RecordService: starting after permissions, the elapsed-time display,
 * pause and resume, leaving and reopening from the notification, and stopping with save or
 * discard. The service is created directly and its binder registered, so the activity binds to
 * this same instance and the test can inspect its fields. Time moves only through idle, so each
 * clock assertion follows a known advance of the main looper.
 */
package com.github.weltebex.callrecorder.ui;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.TextView;

import com.github.weltebex.callrecorder.R;
import com.github.weltebex.callrecorder.component.RecordService;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class RecordAudioActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private RecordService service;
    private ActivityController<RecordAudioActivity> controller;
    private RecordAudioActivity activity;

    private void startAndRun() {
        shadowOf(app).grantPermissions(RECORD_AUDIO, POST_NOTIFICATIONS);
        // Binding to RecordService then delivers this instance's binder, so the activity and the
        // test share one service.
        service = Robolectric.buildService(RecordService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RecordService.class), service.onBind(new Intent()));
        controller = Robolectric.buildActivity(RecordAudioActivity.class).setup();
        activity = controller.get();
        // idle(0) runs the work posted during setup, including the service start checked next.
        idle(0);
        assertEquals(RecordService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // 2.5 s of recording shows as 00:02 because partial seconds are dropped.
        idle(2500);
        assertTime("00:02");
        assertTitle(R.string.currently_recording);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void assertTime(String text) {
        assertEquals(text, ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());
    }

    private void assertTitle(int title) {
        // android.title is the notification's title extra.
        assertEquals(app.getString(title),
                shadowOf(nm).getNotification(service.getNotificationId()).extras.getString("android.title"));
    }

    /** Leaves the screen with back, then opens it again from the notification. */
    private void leaveAndReopen() {
        // Destroying the activity leaves the service running, and the 1000 ms idle lets recording
        // continue with no screen open.
        controller.pause().stop().destroy();
        idle(1000);
        // The notification's content intent is unwrapped to the intent it would launch, and a new
        // activity is built from it.
        Intent open = shadowOf(shadowOf(nm).getNotification(service.getNotificationId()).contentIntent).getSavedIntent();
        controller = Robolectric.buildActivity(RecordAudioActivity.class, open).setup();
        activity = controller.get();
    }

    private void stopWith(int button) {
        activity.findViewById(R.id.btnStop).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
        // Every stop ends with the recorder cleared, the notification removed, the service stopped
        // by itself and the screen finishing.
        assertNull(service.recorder.mediaRecorder);
        assertNull(shadowOf(nm).getNotification(service.getNotificationId()));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordPauseResumeAndSave() {
        startAndRun();
        MediaRecorder recorder = service.recorder.mediaRecorder;
        leaveAndReopen();
        int[] ticks = {0};
        service.getListeners().add(new RecordService.TickListener() {
            @Override public void onTick(long timeInMills) { ticks[0]++; }
            @Override public void onAmplitude(int amplitude) { }
        });
        idle(960);
        // At 96 ms per tick, 960 ms gives at most 10 ticks; more would mean reopening started a
        // second ticker.
        assertTrue("one ticker, one tick each 96 ms", ticks[0] <= 10);
        // 2.5 s before leaving, 1 s away and 0.96 s now make about 4.46 s, shown as 00:04.
        assertTime("00:04");
        // The same recorder object means reopening did not start a new recording.
        assertSame(recorder, service.recorder.mediaRecorder);
        activity.findViewById(R.id.btnPause).performClick();
        assertTitle(R.string.recording_paused);
        leaveAndReopen();
        idle(0);
        // The clock still reads 00:04 after a further second away, because the recording was
        // paused.
        assertTime("00:04");
        assertEquals(app.getString(R.string.resume), ((TextView) activity.findViewById(R.id.btnPause)).getText().toString());
        activity.findViewById(R.id.btnPause).performClick();
        assertTitle(R.string.currently_recording);
        idle(1000);
        // After resume, 4.46 s plus 1 s shows as 00:05.
        assertTime("00:05");
        stopWith(AlertDialog.BUTTON_POSITIVE);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void discardDeletesTheFile() throws Exception {
        startAndRun();
        File file = new File(service.getDir() + "/" + service.getFileName());
        // Creates the file if the recorder did not, so that its removal on discard can be
        // observed.
        assertTrue(file.exists() || file.createNewFile());
        stopWith(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(file.exists());
    }

    @Test
    public void permissionsAskedAndRefusalClosesTheScreen() {
        RecordAudioActivity refused = Robolectric.buildActivity(RecordAudioActivity.class).setup().get();
        assertArrayEquals(new String[] {RECORD_AUDIO, POST_NOTIFICATIONS},
                shadowOf(refused).getLastRequestedPermission().requestedPermissions);
        assertNull(shadowOf(app).getNextStartedService());
        // A result of -1, denied, for RECORD_AUDIO closes the screen.
        refused.onRequestPermissionsResult(1, new String[] {RECORD_AUDIO}, new int[] {-1});
        assertTrue(refused.isFinishing());
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        RecordAudioActivity granted = Robolectric.buildActivity(RecordAudioActivity.class).setup().get();
        // With audio granted, a denied notification permission still starts the service and keeps
        // the screen open.
        granted.onRequestPermissionsResult(1, new String[] {RECORD_AUDIO, POST_NOTIFICATIONS}, new int[] {0, -1});
        assertNotNull(shadowOf(app).getNextStartedService());
        assertFalse(granted.isFinishing());
    }
}
