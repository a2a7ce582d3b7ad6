// Stand-in for the event-transport library's per-priority config and its builder.
package jobs;

import java.util.Collections;
import java.util.Set;

public final class PriorityPolicyImpl extends RetryPolicy.PriorityPolicy {
    // one day, the max delay setDefaultMaxDelay() sets
    public static final long DEFAULT_MAX_DELAY = 86400000L;

    private final long delay;
    private final long maxDelay;
    private final Set<RetryPolicy.Flag> flags;

    public PriorityPolicyImpl(long delay, long maxDelay, Set<RetryPolicy.Flag> flags) {
        this.delay = delay;
        this.maxDelay = maxDelay;
        this.flags = flags;
    }

    @Override
    public long getDelay() {
        return delay;
    }

    @Override
    public long getMaxDelay() {
        return maxDelay;
    }

    @Override
    public Set<RetryPolicy.Flag> getFlags() {
        return flags;
    }

    public static final class ImplBuilder extends RetryPolicy.PriorityPolicy.Builder {
        public Set<RetryPolicy.Flag> flags = Collections.emptySet();
        private long delay;
        private long maxDelay;

        @Override
        public ImplBuilder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        @Override
        public ImplBuilder setDefaultMaxDelay() {
            this.maxDelay = DEFAULT_MAX_DELAY;
            return this;
        }

        /**
         * The library's builder throws when the delay or max delay is unset; in this stub, build()
         * does no check and gives 0 for either.
         */
        @Override
        public PriorityPolicyImpl build() {
            return new PriorityPolicyImpl(delay, maxDelay, flags);
        }
    }
}
