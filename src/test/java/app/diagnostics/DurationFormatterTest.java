/*
 * Exercises three static helpers: duration and date text, codec setup data built from a header,
 * and typed lookup in a Bundle with a default. The date check pins the default locale and time
 * zone and restores both in finally, because both are global to the JVM.
 */
package app.diagnostics;

import static org.junit.Assert.*;

import android.os.Bundle;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DurationFormatterTest {
  @Test
  public void formatsDurationsAndDates() {
    assertEquals("01:05", DurationFormatter.formatDuration(65_000));
    // 3,599,999 ms is one millisecond short of an hour and still reads 59:59, so partial seconds
    // are dropped, not rounded; a full hour adds a leading hours field.
    assertEquals("59:59", DurationFormatter.formatDuration(3_599_999));
    assertEquals("1:02:05", DurationFormatter.formatDuration(3_725_000));
    // A negative duration formats like its absolute value.
    assertEquals("01:05", DurationFormatter.formatDuration(-65_000));

    Locale locale = Locale.getDefault();
    TimeZone zone = TimeZone.getDefault();
    try {
      Locale.setDefault(Locale.US);
      TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
      // 13 h 5 min after the epoch in UTC falls on Thursday, the epoch's weekday, at 1:05 PM.
      String s = DurationFormatter.formatDateTime(13 * 3_600_000L + 5 * 60_000L);
      assertTrue(s, s.matches("Thursday, 1:05\\sPM"));
    } finally {
      Locale.setDefault(locale);
      TimeZone.setDefault(zone);
    }
  }

  @Test
  public void codecInitDataCarriesPreSkipAndPreRollInNanos() {
    byte[] header = new byte[19];
    header[10] = (byte) 0x38; // 312 = 0x0138, low byte first
    header[11] = 0x01;
    List<?> data = DurationFormatter.buildCodecInitData(header);
    assertSame(header, data.get(0));
    // Per these asserts, 312 pre-skip samples become 6,500,000 ns, which works out to 48,000
    // samples per second, and the second entry is a fixed 80 ms; both are 8-byte longs in native
    // byte order.
    assertEquals(6_500_000L, nativeLong(data.get(1)));
    assertEquals(80_000_000L, nativeLong(data.get(2)));
  }

  @Test
  public void conditionalPropertyFallsBackOrRejectsWrongType() {
    Bundle b = new Bundle();
    b.putString("name", "x");
    assertEquals("x", DurationFormatter.getConditionalPropertyValue(b, "name", String.class, "d"));
    assertEquals("d", DurationFormatter.getConditionalPropertyValue(b, "other", String.class, "d"));
    assertThrows(IllegalStateException.class,
        () -> DurationFormatter.getConditionalPropertyValue(b, "name", Long.class, 0L));
  }

  private static long nativeLong(Object bytes) {
    return ByteBuffer.wrap((byte[]) bytes).order(ByteOrder.nativeOrder()).getLong();
  }
}
