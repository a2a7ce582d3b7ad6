// Stand-in for the event-transport library's clock.
package time;

public interface TimeSource {
    long getTime();
}
