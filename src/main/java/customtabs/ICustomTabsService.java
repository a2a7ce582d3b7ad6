/*
 * Binder interface whose Proxy turns each call into a Parcel transaction on the remote binder.
 * Each method writes the interface token and its argument, then transacts with its own code: 2 for
 * warmup, 3 for newSession. It rethrows any remote exception through readException and reads a
 * nonzero int as true. Both parcels are recycled in finally, including when transact or a read
 * throws.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {

  abstract class Stub extends Binder implements ICustomTabsService {
    public static final int NO_FLAGS = 0;

    public final static class Proxy implements ICustomTabsService {
      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }

      @Override
      public final boolean warmup() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try {
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          data.writeLong(NO_FLAGS); // flags
          remote.transact(2, data, reply, NO_FLAGS);
          // The exception header comes first in the reply, so it has to be read before the int
          // result.
          reply.readException();
          result = 0 != reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public final boolean newSession(ICustomTabsCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;

        try {
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          // The callback is cast to ICustomTabsCallback.Stub, so any other implementation fails
          // with ClassCastException before anything is sent.
          data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
          remote.transact(3, data, reply, NO_FLAGS);
          reply.readException();
          result = 0 != reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return result;
      }
    }
  }

  boolean warmup() throws RemoteException;

  boolean newSession(ICustomTabsCallback callback) throws RemoteException;
}
