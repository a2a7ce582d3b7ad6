package app.ads;

import static org.junit.Assert.*;

import app.diagnostics.DurationFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleOwnerHolderTest {

    @Test
    public void formatRecordingName() {
        assertEquals(DurationFormatter.formatDateTime(1000L), LifecycleOwnerHolder.formatRecordingName("Recorder_1000.wav"));
        assertEquals("Call with Ann", LifecycleOwnerHolder.formatRecordingName("Call with Ann.wav"));
        assertEquals("Recorder_abc", LifecycleOwnerHolder.formatRecordingName("Recorder_abc.wav"));
        assertNull(LifecycleOwnerHolder.formatRecordingName(null));
        assertEquals("", LifecycleOwnerHolder.formatRecordingName(""));
    }
}
