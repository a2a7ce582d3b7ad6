// Stand-in for the event-transport library's synchronization guard: runs a section under a lock.
package sync;

public final class CriticalSectionRunner {
    private final Object lock = new Object();

    public Object runCritical(Section section) {
        synchronized (lock) {
            return section.execute();
        }
    }

    public interface Section {
        Object execute();
    }
}
