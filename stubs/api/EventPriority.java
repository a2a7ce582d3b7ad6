// Stand-in for the event-transport library's event priority.
package api;

public enum EventPriority {
    DEFAULT,
    HIGHEST,
    VERY_LOW
}
