/*
 * Checks that ICustomTabsService.Stub.Proxy turns its calls into Binder transactions. A local
 * Binder stands in for the service and records each transaction code. It always replies with no
 * exception and the int 1, which the proxy returns as true. warmup is expected to send code 2.
 * newSession is expected to send code 3, carrying the callback's binder.
 */
package customtabs;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ICustomTabsServiceTest {
  @Test
  public void proxySendsCallsToServiceAndReadsReply() throws Exception {
    int[] code = {0};
    IBinder[] sent = {null};
    Binder service = new Binder() {
      @Override
      protected boolean onTransact(int c, Parcel data, Parcel reply, int flags) {
        // Throws unless the proxy wrote this descriptor first, so a proxy with the wrong interface
        // token fails the test.
        data.enforceInterface("android.support.customtabs.ICustomTabsService");
        code[0] = c;
        if (c == 3) {
          sent[0] = data.readStrongBinder();
        }
        reply.writeNoException();
        reply.writeInt(1);
        return true;
      }
    };
    ICustomTabsService.Stub.Proxy proxy = new ICustomTabsService.Stub.Proxy(service);

    assertTrue(proxy.warmup());
    assertEquals(2, code[0]);
    // The test expects the very same callback object back from the parcel, which assertSame checks
    // below.
    ICustomTabsCallback.Stub callback = new ICustomTabsCallback.Stub() {};
    assertTrue(proxy.newSession(callback));
    assertEquals(3, code[0]);
    assertSame(callback, sent[0]);
  }
}
