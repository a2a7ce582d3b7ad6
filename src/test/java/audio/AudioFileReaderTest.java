/*
 * Feeds a fake extractor track of 16-bit little-endian PCM to AudioFileReader.read. It checks that
 * each frame keeps its largest absolute sample, that a trailing partial frame still counts, and
 * that an unknown path throws IOException.
 */
package audio;

import static org.junit.Assert.*;

import android.media.MediaFormat;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioFileReaderTest {
    @Test
    public void keepsLoudestSampleOfEachFrameAndLastPartialFrame() throws Exception {
        // Stereo: a frame is 2 x 1024 samples; 2060 samples make one full and one partial frame.
        ByteBuffer pcm = ByteBuffer.allocate(2 * 2060).order(ByteOrder.LITTLE_ENDIAN);
        // Samples 0..2047 form the first frame, where -3000 at index 1500 wins as 3000; samples
        // 2048..2059 form the partial frame, where 70 beats the 5s.
        for (int i = 0; i < 2060; i++) {
            pcm.putShort((short) (i == 1500 ? -3000 : i == 2050 ? 70 : 5));
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/r.m4a"),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 2), pcm.array());
        AudioFileReader r = AudioFileReader.read("/r.m4a");
        assertEquals(2, r.frameCount);
        assertArrayEquals(new int[] {3000, 70}, r.frameValues);
        try {
            AudioFileReader.read("/none.m4a");
            fail();
        } catch (IOException expected) {
        }
    }
}
