// Stand-in for the event-transport library's delivery context: the backend an event goes to and its priority.
package delivery;

import com.google.android.datatransport.Priority;

import java.util.Objects;

public final class DeliveryContext {
    private final String backendName;
    private final Priority priority;

    public DeliveryContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public String getBackendName() {
        return backendName;
    }

    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeliveryContext)) {
            return false;
        }
        DeliveryContext other = (DeliveryContext) o;
        return Objects.equals(backendName, other.backendName) && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, priority);
    }
}
