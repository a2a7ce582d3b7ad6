// Stand-in for the Play Billing library's shared BillingResult constants (obfuscated y1.l_2).
package y1;

public final class l_2 {
    public static final f_2 e = new f_2(5, "SKU type can't be empty.");
    public static final f_2 f = new f_2(-2, "Client does not support extra params.");
    public static final f_2 i = new f_2(0, "");
    public static final f_2 j = new f_2(-1, "Service connection is disconnected.");
    public static final f_2 k = new f_2(-3, "Timeout communicating with service.");
    public static final f_2 l = new f_2(-2, "Client does not support subscriptions.");
    public static final f_2 n = new f_2(-2, "Client does not support multi-item purchases.");
    public static final f_2 o = new f_2(-2, "Client does not support offer_id_token.");
    public static final f_2 p = new f_2(-2, "Client does not support ProductDetails.");
    public static final f_2 q = new f_2(-2, "Client does not support alternative billing.");

    private l_2() {
    }
}
