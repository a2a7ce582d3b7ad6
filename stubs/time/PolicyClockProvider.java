// Stand-in for the event-transport library's wall-clock provider used by the retry policy.
package time;

import javax.inject.Provider;

public final class PolicyClockProvider implements Provider<TimeSource> {
    @Override
    public TimeSource get() {
        return System::currentTimeMillis;
    }

    public static final class InstanceHolder {
        public static final PolicyClockProvider INSTANCE = new PolicyClockProvider();
    }
}
