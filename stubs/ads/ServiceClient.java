// Stand-in for a Play services service client (obfuscated): no remote service here, so start() connects on the looper's thread at once.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ServiceClient {
    public final Context context;
    private final Looper looper;
    private final ConnectionCallback connectionCallback;
    private final ConnectionFailureListener failureListener;

    public ServiceClient(Context context, Looper looper, ConnectionCallback connectionCallback,
            ConnectionFailureListener failureListener) {
        this.context = context;
        this.looper = looper;
        this.connectionCallback = connectionCallback;
        this.failureListener = failureListener;
    }

    public void start() {
        if (!new Handler(looper).post(connectionCallback::onConnected)) {
            failureListener.onConnectionFailed(new IllegalStateException("Looper has quit"));
        }
    }
}
