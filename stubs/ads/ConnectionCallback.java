// Stand-in for a Play services connection callback (obfuscated): once connected, hands the client to the request and completes the future with its answer.
package ads;

public final class ConnectionCallback {
    private final ClientHolder holder;
    private final RequestCallback callback;
    private final ResultFuture future;

    public ConnectionCallback(ClientHolder holder, RequestCallback callback, ResultFuture future) {
        this.holder = holder;
        this.callback = callback;
        this.future = future;
    }

    public void onConnected() {
        ServiceClient client;
        synchronized (holder.lock) {
            client = holder.client;
        }
        try {
            future.complete(callback.request(client));
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
    }
}
