// Stand-in for the event-transport library's work scheduler: schedules a delivery attempt for a context.
package jobs;

import delivery.DeliveryContext;

public interface RetryScheduler {
    void schedule(DeliveryContext deliveryContext, int attempt);
}
