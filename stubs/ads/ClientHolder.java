// Stand-in for the Play services connection holder (obfuscated): client, guarded by lock, is the service client of one request.
package ads;

import android.content.Context;

public final class ClientHolder {
    public final Object lock = new Object();
    public final Context context;
    public ServiceClient client;

    public ClientHolder(Context context) {
        this.context = context;
    }
}
