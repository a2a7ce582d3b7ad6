// Stand-in for the Google Mobile Ads SDK's remote ad manager binder (obfuscated): lifecycle calls on the loaded ad.
package adclient;

import android.os.RemoteException;

public final class RemoteAdManager {
    private boolean destroyed;

    // No refresh cycle runs in this stand-in, so there is nothing to resume or pause.
    public void resume() throws RemoteException {
    }

    public void pause() throws RemoteException {
    }

    // A destroyed ad delivers no pending load answer.
    public void destroy() throws RemoteException {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
