/*
 * Checks that the comparator orders records by last-modified time with the newest first, puts
 * records with no time after every timed one, and treats two untimed records as equal.
 */
package app.callrecorder.listeners;

import static org.junit.Assert.*;

import model.AudioFileInfo;
import org.junit.Test;

public class RecordTimeComparatorTest {

    /**
     * Builds a record whose only set field is the time, so each comparison depends on that value
     * alone.
     */
    private static AudioFileInfo at(Long time) {
        AudioFileInfo info = new AudioFileInfo();
        info.lastModified = time;
        return info;
    }

    @Test
    public void newestFirstAndNullTimesLast() {
        RecordTimeComparator<AudioFileInfo> c = new RecordTimeComparator<>();
        assertTrue(c.compare(at(2000L), at(1000L)) < 0);
        assertTrue(c.compare(at(1000L), at(2000L)) > 0);
        assertEquals(0, c.compare(at(5000L), at(5000L)));
        assertTrue(c.compare(at(null), at(1000L)) > 0);
        assertTrue(c.compare(at(1000L), at(null)) < 0);
        assertEquals(0, c.compare(at(null), at(null)));
    }
}
