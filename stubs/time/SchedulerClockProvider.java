// Stand-in for the event-transport library's uptime-clock provider used by the scheduler.
package time;

import android.os.SystemClock;

import javax.inject.Provider;

public final class SchedulerClockProvider implements Provider<TimeSource> {
    @Override
    public TimeSource get() {
        return SystemClock::elapsedRealtime;
    }

    public static final class InstanceHolder {
        public static final SchedulerClockProvider INSTANCE = new SchedulerClockProvider();
    }
}
