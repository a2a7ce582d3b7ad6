// Stand-in for the event-transport library's scheduler config built from a clock and a map of priorities.
package jobs;

import com.google.android.datatransport.Priority;

import java.util.Map;

import time.TimeSource;

public final class RetryPolicyImpl extends RetryPolicy {
    private final TimeSource clock;
    private final Map<Priority, RetryPolicy.PriorityPolicy> policies;

    public RetryPolicyImpl(TimeSource clock, Map<Priority, RetryPolicy.PriorityPolicy> policies) {
        this.clock = clock;
        this.policies = policies;
    }

    @Override
    public TimeSource getClock() {
        return clock;
    }

    @Override
    public Map<Priority, RetryPolicy.PriorityPolicy> getPolicies() {
        return policies;
    }
}
