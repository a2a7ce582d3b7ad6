// Stand-in for the event-transport library's event awaiting delivery.
package delivery;

public final class PendingEvent {
    private final String payload;

    public PendingEvent(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
