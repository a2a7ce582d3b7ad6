// Stand-in for a Play services connection-failure listener (obfuscated): drops the client and fails the future.
package ads;

public final class ConnectionFailureListener {
    private final ClientHolder holder;
    private final ResultFuture future;

    public ConnectionFailureListener(ClientHolder holder, ResultFuture future) {
        this.holder = holder;
        this.future = future;
    }

    public void onConnectionFailed(Exception reason) {
        synchronized (holder.lock) {
            holder.client = null;
        }
        future.completeExceptionally(reason);
    }
}
