// Stand-in for the dependency-injection provider interface the event-transport library uses.
package inject;

public interface InstanceProvider<T> {
    T get();
}
