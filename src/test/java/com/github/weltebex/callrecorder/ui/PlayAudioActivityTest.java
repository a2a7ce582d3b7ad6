/*
 * Tests PlayAudioActivity as it is reached from the main list: playback with waveform scrolling,
 * missing files, sharing, rename and delete. Recordings are zero-filled files with fake player
 * durations and, where needed, fake extractor tracks. Main-looper time moves only inside idle,
 * frames or settle, so timers, redraws and dialog actions run there.
 */
package com.github.weltebex.callrecorder.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.ads.AppContext;
import com.github.weltebex.callrecorder.R;
import databinding.PlayAudioBinding;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import model.AudioFileInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default zone is saved at construction and restored after each test, because
     * playsRecordingWithWaveform changes it for the whole JVM.
     */
    final TimeZone zone = TimeZone.getDefault();
    ActivityController<MainActivity> main;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Each file gets a fixed last-modified time and a fake media entry of 3000 ms with no
     * preparation delay, which is the 00:03 length the player shows.
     */
    File rec(String name, int size) throws Exception {
        File f = new File(app.getExternalFilesDir("audio"), name);
        Files.write(f.toPath(), new byte[size]);
        f.setLastModified(1700000000000L);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(f.getPath())),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        return f;
    }

    static void settle() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AppContext.backgroundHandler.post(done::countDown);
        // The wait fails after five seconds instead of hanging, and the following idle runs only
        // main-thread tasks that are already due.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Opens the list's first recording as the user taps it.
    PlayAudioActivity open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        shadowOf(main.get().binding.lvRecords).performItemClick(0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Main is paused as when the user leaves it, and the controller is kept so
        // sharesRenamesAndDeletes can resume it and see the list refresh.
        main.pause();
        PlayAudioActivity a = Robolectric.buildActivity(PlayAudioActivity.class, intent).setup().get();
        settle();
        return a;
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    static int icon(PlayAudioBinding b) {
        // Returns the resource id the play button's drawable was created from, which tells the
        // play icon from the pause icon.
        return shadowOf(b.ivPlayOrResume.getDrawable()).getCreatedFromResId();
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Draws the window in each 16 ms frame that has a redraw pending, as the device's renderer does.
    static void frames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms advance the clock by 480 ms in total.
        for (int i = 0; i < 30; i++) {
            idle(16);
            if (root.isDirty()) {
                root.draw(canvas);
            }
        }
    }

    @Test
    public void playsRecordingWithWaveform() throws Exception {
        // UTC fixes the weekday and clock text expected from the timestamp in the file name.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        File f = rec("Recorder_1700000000000.wav", 100);
        // A mono track of 3 x 2048 bytes holds 3072 16-bit samples, which at 1024 samples per
        // frame gives the 3 waveform points asserted below.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(f.getPath()),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 1), new byte[3 * 2048]);
        PlayAudioBinding b = open().binding;
        assertEquals("Tuesday, 10:13 PM", text(b.tvAudioName));
        assertEquals("Tue, Nov 14, 2023\u30fb10:13 PM", text(b.tvAudioTime));
        assertTrue(b.ivPlayOrResume.isEnabled() && b.ivForward.isEnabled() && b.ivReplay.isEnabled());
        assertEquals("00:00", text(b.tvCurTime));
        assertEquals("00:03", text(b.tvLastTime));
        assertEquals(3, b.vFromView.dbData.length);
        // A fling goes on past the drag, to the waveform's end, with the drag already drawn.
        long t = SystemClock.uptimeMillis();
        View root = b.vFromView.getRootView();
        frames(root);
        b.vFromView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 10, 0));
        // Moving from x 60 to x 40 drags the content 20 px, which the following frames show as
        // scrollX 20.
        b.vFromView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 10, 0));
        frames(root);
        assertEquals(20, b.vFromView.getScrollX());
        // Lifting 20 px further on, 10 ms later, gives a fling velocity that carries the scroll to
        // the end.
        b.vFromView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20, 10, 0));
        frames(root);
        assertEquals(b.vFromView.getMaxScrollX(), b.vFromView.getScrollX());

        b.ivPlayOrResume.performClick();
        assertEquals(R.drawable.ic_vector_pause, icon(b));
        // 1.5 s of playback reads as 00:01 because partial seconds are not shown.
        idle(1500);
        assertEquals("00:01", text(b.tvCurTime));
        b.ivReplay.performClick();
        idle(60);
        assertEquals("00:00", text(b.tvCurTime));
        // Forward from the start reaches the 3 s end, where playback completes and the icon turns
        // back to play.
        b.ivForward.performClick();
        idle(60);
        assertEquals("00:03", text(b.tvCurTime));
        assertEquals(R.drawable.ic_vector_play, icon(b));
    }

    @Test
    public void missingOrEmptyFileClosesScreen() throws Exception {
        // A zero-byte file and a path that does not exist are both refused during setup, each with
        // its own toast.
        File empty = rec("e.wav", 0);
        for (String path : new String[] {empty.getPath(), empty.getPath() + "x"}) {
            // The info is built directly instead of through the list, because the list deletes
            // zero-byte files.
            AudioFileInfo info = new AudioFileInfo();
            info.path = path;
            PlayAudioActivity a = Robolectric.buildActivity(PlayAudioActivity.class,
                    new Intent(app, PlayAudioActivity.class).putExtra("KEY_DATA", info)).setup().get();
            assertTrue(a.isFinishing());
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("file not exists", ShadowToast.getTextOfLatestToast());
    }

    static void rename(PlayAudioActivity a, String name) {
        // Opens the rename dialog through the menu handler, types the name and confirms; idle(0)
        // then runs the work the confirm posted.
        a.onMenuItemClick(new RoboMenuItem(R.id.rename));
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.etText)).setText(name);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void sharesRenamesAndDeletes() throws Exception {
        File f = rec("Recorder_1700000000000.wav", 100);
        PlayAudioActivity a = open();
        ComponentName other = new ComponentName("com.other", "com.other.Send");
        // Registers an outside activity that accepts ACTION_SEND for audio, so the share has a
        // target to resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("audio/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, filter);
        a.binding.ivShare.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The stream is a content URI from the app's file provider under the audio path, and the
        // read-grant flag lets the receiving app open it.
        assertEquals("content://com.github.weltebex.callrecorder.fileProvider/audio/Recorder_1700000000000.wav",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        rename(a, "Work call");
        // The typed name gets the .wav extension back, and the file is moved within the same
        // folder.
        File renamed = new File(f.getParent(), "Work call.wav");
        assertTrue(renamed.exists() && !f.exists());
        assertEquals("Work call", text(a.binding.tvAudioName));

        // Confirming delete removes the file and closes the player; resuming main then reloads an
        // empty list.
        a.onMenuItemClick(new RoboMenuItem(R.id.delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(renamed.exists());
        assertTrue(a.isFinishing());
        main.resume();
        settle();
        assertEquals(0, main.get().adapter.getCount());
    }

    @Test
    public void renameRefusesBadOrTakenNames() throws Exception {
        File f = rec("Recorder_1700000000000.wav", 100);
        File taken = new File(f.getParent(), "Work-call.wav");
        Files.write(taken.toPath(), new byte[7]);
        // Time 0 makes the taken file the oldest, so newest-first order lists the recording first
        // and open() picks it.
        taken.setLastModified(0);
        PlayAudioActivity a = open();
        String title = text(a.binding.tvAudioName);
        // A blank name, a name with a path separator and the name of an existing file are each
        // refused with a toast.
        for (String name : new String[] {" ", "a/b", "Work-call"}) {
            rename(a, name);
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Rename failed", ShadowToast.getTextOfLatestToast());
        // Neither file changed: the recording keeps its name and the other file keeps its 7 bytes.
        assertTrue(f.exists() && taken.length() == 7);
        assertEquals(title, text(a.binding.tvAudioName));
    }
}
