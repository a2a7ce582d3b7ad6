// Stand-in for the event-transport library's runtime; the scheduler logs under its class name.
package delivery;

public final class DeliveryRuntime {
}
