// Stand-in for the event-transport library's storage client, whose sync runs inside a critical section.
package storage;

public interface StorageClient {
    Object performSync();
}
