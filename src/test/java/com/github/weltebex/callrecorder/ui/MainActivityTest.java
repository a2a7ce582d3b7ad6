/*
 * Drives MainActivity with recordings written to the app's audio folder. It checks the list, the
 * player launch, the refresh on resume, and the banner ad for free and pro users. Loading runs on
 * AppContext.backgroundHandler, so each test calls settle after setup or resume before it reads
 * views. Analytics events are read back from the Analytics log tag.
 */
package com.github.weltebex.callrecorder.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.AppContext;
import app.diagnostics.DurationFormatter;
import com.github.weltebex.callrecorder.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import model.AudioFileInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes size zero bytes and registers metadata for the path; the registered value 65000 is
     * what the row shows as 01:05.
     */
    private File audio(String name, int size) throws Exception {
        File file = new File(context.getExternalFilesDir("audio"), name);
        Files.write(file.toPath(), new byte[size]);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), 9, "65000");
        return file;
    }

    /**
     * Expected title: a Recorder_ name shows the time from its name as a date, not the file's
     * last-modified time, and any other name shows without its .wav extension.
     */
    private static String shown(File file) {
        return file.getName().startsWith("Recorder_")
                ? DurationFormatter.formatDateTime(1_700_000_000_000L) : "Call with Ann";
    }

    /**
     * A task posted to the handler runs after everything posted before it, so when the latch opens
     * the queued loading is done. The 100 ms idle then runs results posted back to the main
     * thread. The await has no timeout, so a stuck background thread hangs the test.
     */
    private static void settle() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        AppContext.backgroundHandler.post(latch::countDown);
        latch.await();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void listsRecordingsNewestFirstAndOpensPlayer() throws Exception {
        audio("Recorder_1700000000000.wav", 2048);
        audio("Call with Ann.wav", 2048);
        // the file listed last is the newer, so only sorting puts it first
        File[] files = context.getExternalFilesDir("audio").listFiles();
        files[0].setLastModified(1_700_000_100_000L);
        files[1].setLastModified(1_700_000_200_000L);
        // A zero-byte recording is deleted during loading and never listed, which is why three
        // files give two rows.
        File empty = audio("empty.wav", 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity activity = controller.get();
        ListView list = activity.binding.lvRecords;
        assertEquals(2, list.getChildCount());
        assertEquals(shown(files[1]), text(list.getChildAt(0), R.id.tvName));
        assertEquals("01:05", text(list.getChildAt(0), R.id.tvDuration));
        assertEquals(shown(files[0]), text(list.getChildAt(1), R.id.tvName));
        assertFalse(empty.exists());
        assertEquals(View.GONE, activity.binding.vEmpty.getVisibility());

        // Clicking the top row must hand the newest file's path to PlayAudioActivity in the
        // KEY_DATA extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayAudioActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(files[1].getPath(), ((AudioFileInfo) intent.getSerializableExtra("KEY_DATA")).path);

        assertTrue(files[0].delete() && files[1].delete());
        // Pause then resume reloads the folder, so the deleted files disappear and the empty view
        // shows.
        controller.pause().resume();
        settle();
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, activity.binding.vEmpty.getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBannerForNonProUser() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(1, activity.binding.flAdContainer.getChildCount());
        AdView ad = (AdView) activity.binding.flAdContainer.getChildAt(0);
        float density = context.getResources().getDisplayMetrics().density;
        // The banner spans the full 400 dp width set by the class qualifier and is 63 dp high,
        // converted to pixels by the display density.
        assertEquals(Math.round(400 * density), ad.getLayoutParams().width);
        assertEquals(Math.round(63 * density), ad.getLayoutParams().height);
        assertEquals("[ad_try_show, ad_load_success, ad_show_success]", analyticsEvents());
        // A refresh loads again; the banner stays the container's only child.
        ad.loadAd(new AdRequest(new AdRequest.Builder()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.binding.flAdContainer.getChildCount());
        assertEquals("[ad_try_show, ad_load_success, ad_show_success, ad_load_success, ad_show_success]", analyticsEvents());
    }

    @Test
    public void hidesBannerForProUser() throws Exception {
        // commit writes synchronously, so the pro flag is stored before the activity reads it.
        context.getSharedPreferences("Common", Context.MODE_PRIVATE).edit().putBoolean("PAYMENT_IS_PRO", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(View.GONE, activity.binding.flAdContainer.getVisibility());
        assertNull(activity.adView);
        assertEquals("[]", analyticsEvents());
    }

    private static String analyticsEvents() {
        return ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg).toList().toString();
    }
}
