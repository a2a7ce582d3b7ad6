// Stand-in for the Play Billing library's BillingFlowParams (obfuscated y1.e_2), as LaunchBillingFlow fills it.
package y1;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class e_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public v4.t_2 f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
