// Stand-in for the event-transport library's schedule callback: null on success, else the failure.
package api;

public interface ScheduleCallback {
    void onScheduled(Exception error);
}
