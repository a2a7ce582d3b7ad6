// Stand-in for the event-transport library's scheduler config: a clock and, per priority, a delay and flags.
package jobs;

import com.google.android.datatransport.Priority;

import java.util.Map;
import java.util.Set;

import time.TimeSource;

public abstract class RetryPolicy {
    public abstract TimeSource getClock();

    public abstract Map<Priority, PriorityPolicy> getPolicies();

    public long getDelay(Priority priority) {
        return getPolicies().get(priority).getDelay();
    }

    public Set<Flag> getFlags(Priority priority) {
        return getPolicies().get(priority).getFlags();
    }

    /**
     * The library's enum also has DEVICE_CHARGING; this stub has only these two flags.
     */
    public enum Flag {
        NETWORK_UNMETERED,
        DEVICE_IDLE
    }

    public abstract static class PriorityPolicy {
        public abstract long getDelay();

        public abstract long getMaxDelay();

        public abstract Set<Flag> getFlags();

        public static Builder builder() {
            return new PriorityPolicyImpl.ImplBuilder();
        }

        public abstract static class Builder {
            public abstract Builder setDelay(long delay);

            public abstract Builder setDefaultMaxDelay();

            public abstract PriorityPolicy build();
        }
    }
}
