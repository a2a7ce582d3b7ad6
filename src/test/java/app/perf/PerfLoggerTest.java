/*
 * Checks that warnings are logged only after enabled is set, and that numbers use a dot even under
 * a German default locale, which would otherwise write 1,5.
 */
package app.perf;

import static org.junit.Assert.*;

import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PerfLoggerTest {
  @Test
  public void logsOnlyWhenEnabledWithEnglishNumbers() {
    Locale locale = Locale.getDefault();
    try {
      Locale.setDefault(Locale.GERMANY);
      PerfLogger logger = new PerfLogger();
      // The logger is off by default, so this call must leave no log entry.
      logger.warnFormat("off %.1f", 1.5);
      assertTrue(ShadowLog.getLogsForTag("FirebasePerformance").isEmpty());
      logger.enabled = true;
      logger.warnFormat("took %.1f s", 1.5);
      assertEquals("took 1.5 s", ShadowLog.getLogsForTag("FirebasePerformance").get(0).msg);
    } finally {
      Locale.setDefault(locale);
    }
  }
}
