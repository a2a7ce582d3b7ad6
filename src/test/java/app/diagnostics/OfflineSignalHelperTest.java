/*
 * Runs the offline-signal helpers against an in-memory SQLite database, a task completed by hand,
 * and synthetic audio frames. Statistic lookups give 0 until a row exists, and a signal blob that
 * fails to decode is dropped rather than failing the read. awaitTask blocks until a result is set
 * from another thread, and computeWaveform maps frame levels into 0..1.
 */
package app.diagnostics;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import audio.AudioFileReader;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import l6.m;
import o4.co;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineSignalHelperTest {
  @Test
  public void readsStatisticsAndSkipsUndecodableSignals() {
    SQLiteDatabase db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE offline_signal_statistics(statistic_name TEXT, value INTEGER)");
    db.execSQL("CREATE TABLE offline_signal_contents(serialized_proto_data BLOB)");
    // Both lookups run on empty tables and must return 0 rather than throw.
    assertEquals(0, OfflineSignalHelper.getIntStatistic(db, 1));
    assertEquals(0L, OfflineSignalHelper.getLastSuccessfulRequestTime(db));
    String insert = "INSERT INTO offline_signal_statistics VALUES (?, ?)";
    db.execSQL(insert, new Object[] {"failed_requests", 3});
    db.execSQL(insert, new Object[] {"total_requests", 7});
    db.execSQL(insert, new Object[] {"last_successful_request_time", 1_700_000_000_000L});
    db.execSQL("INSERT INTO offline_signal_contents VALUES (?)", new Object[] {new byte[] {8, 42}});
    // The second blob ends after its first byte, so it cannot decode and is the one skipped.
    db.execSQL("INSERT INTO offline_signal_contents VALUES (?)", new Object[] {new byte[] {8}});

    // Index 0 reads failed_requests and index 1 reads total_requests, as the inserted values show.
    assertEquals(3, OfflineSignalHelper.getIntStatistic(db, 0));
    assertEquals(7, OfflineSignalHelper.getIntStatistic(db, 1));
    assertEquals(1_700_000_000_000L, OfflineSignalHelper.getLastSuccessfulRequestTime(db));
    List<?> signals = OfflineSignalHelper.readOfflineSignals(db);
    assertEquals(1, signals.size());
    assertEquals(42L, ((co) signals.get(0)).fields.get(1).get(0));
    db.close();
  }

  /**
   * The timeout turns a task that never completes into a failure instead of a hung run.
   */
  @Test(timeout = 10_000)
  public void awaitTaskReturnsLaterResultAndWrapsLaterFailure() throws Exception {
    m ok = new m();
    completeLater(() -> ok.setResult("done"));
    assertEquals("done", OfflineSignalHelper.awaitTask(ok));

    m failed = new m();
    IOException cause = new IOException("boom");
    // The original IOException must come back unchanged as the ExecutionException's cause.
    completeLater(() -> failed.setException(cause));
    ExecutionException e =
        assertThrows(ExecutionException.class, () -> OfflineSignalHelper.awaitTask(failed));
    assertSame(cause, e.getCause());
  }

  /**
   * Completes the task from a new thread after a 50 ms pause, so the result is set later and on a
   * different thread from the one that waits.
   */
  private static void completeLater(Runnable completion) {
    new Thread(() -> {
      try {
        Thread.sleep(50);
      } catch (InterruptedException ignored) {
      }
      completion.run();
    }).start();
  }

  /**
   * The expected values fit a mean of each frame with its neighbours: (3+6)/2 = 4.5, (3+6+9)/3 =
   * 6, (6+9)/2 = 7.5. Because 7.5/7 exceeds 1, the last point is held at 1.
   */
  @Test
  public void smoothsFramesIntoUnitRange() {
    // Smoothed 4.5, 6, 7.5 over a top of 7 (the loudest bin), squared.
    assertArrayEquals(new double[] {4.5 * 4.5 / 49, 36.0 / 49, 1}, wave(3, 6, 9), 1e-9);
    assertEquals(0, wave().length);
    // Silence stays flat at 0, whether short or past the 20 frames that raise the floor.
    assertArrayEquals(new double[3], wave(0, 0, 0), 0);
    assertArrayEquals(new double[40], wave(new int[40]), 0);
    int[] loud = new int[300];
    for (int i = 0; i < 300; i++) {
      loud[i] = i * 100;
    }
    // A rising ramp must map its first frame to 0 and its last to 1, with every point inside that
    // range.
    double[] w = wave(loud);
    for (double v : w) {
      assertTrue(v >= 0 && v <= 1);
    }
    assertEquals(0, w[0], 0);
    assertEquals(1, w[299], 0);
  }

  /**
   * Fills the reader's frame fields directly, so no audio is decoded.
   */
  private static double[] wave(int... frames) {
    AudioFileReader r = new AudioFileReader();
    r.frameCount = frames.length;
    r.frameValues = frames;
    return OfflineSignalHelper.computeWaveform(r);
  }
}
