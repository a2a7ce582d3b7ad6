// Stand-in for the event-transport library's backend: decorates an event before it is stored.
package backends;

import delivery.PendingEvent;

public interface DeliveryBackend {
    PendingEvent decorate(PendingEvent event);
}
