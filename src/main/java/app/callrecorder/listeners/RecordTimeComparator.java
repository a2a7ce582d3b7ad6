/*
 * Compares two AudioFileInfo entries by their lastModified times, for sorting the recording list.
 */
package app.callrecorder.listeners;

import model.AudioFileInfo;

import java.util.Comparator;

// Orders recordings newest first
public final class RecordTimeComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        int result = 1;
        Long firstTime = ((AudioFileInfo) first).lastModified;
        Long secondTime = ((AudioFileInfo) second).lastModified;
        // Both times null gives 0. Otherwise a null time sorts after any non-null one.
        if (secondTime == firstTime) {
            result = 0;
        } else {
            if (secondTime == null) {
                result = -1;
            } else if (firstTime == null) {
                result = 1;
            } else {
                // With first at 2000 and second at 1000 the result is negative, so first comes
                // ahead.
                result = secondTime.compareTo(firstTime);
            }
        }
        return result;
    }
}
