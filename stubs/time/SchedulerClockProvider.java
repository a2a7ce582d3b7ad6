// Stand-in for the event-transport library's uptime-clock provider used by the scheduler.
package time;

import android.os.SystemClock;

import inject.InstanceProvider;

public final class SchedulerClockProvider implements InstanceProvider<TimeSource> {
    @Override
    public TimeSource get() {
        return SystemClock::elapsedRealtime;
    }

    public static final class InstanceHolder {
        public static final SchedulerClockProvider INSTANCE = new SchedulerClockProvider();
    }
}
