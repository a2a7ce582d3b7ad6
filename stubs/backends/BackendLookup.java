// Stand-in for the event-transport library's backend registry: finds the backend registered under a name.
package backends;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendLookup {
    private final Map<String, DeliveryBackend> backends = new ConcurrentHashMap<>();

    public void register(String name, DeliveryBackend backend) {
        backends.put(name, backend);
    }

    // null when nothing is registered under the name
    public DeliveryBackend find(String name) {
        return backends.get(name);
    }
}
