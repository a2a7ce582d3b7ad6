// Stand-in for the event-transport library's event store: keeps the events persisted for each context.
package storage;

import delivery.DeliveryContext;
import delivery.PendingEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PendingEventStore {
    private final Map<DeliveryContext, List<PendingEvent>> events = new HashMap<>();

    public synchronized void persist(DeliveryContext context, PendingEvent event) {
        events.computeIfAbsent(context, key -> new ArrayList<>()).add(event);
    }

    // the events persisted for the context, oldest first
    public synchronized List<PendingEvent> getEvents(DeliveryContext context) {
        List<PendingEvent> stored = events.get(context);
        return stored == null ? new ArrayList<>() : new ArrayList<>(stored);
    }
}
