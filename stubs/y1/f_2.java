// Stand-in for the Play Billing library's BillingResult (obfuscated y1.f_2): a response code and a debug message.
package y1;

public final class f_2 {
    public int a;
    public String b;

    public f_2() {
    }

    public f_2(int code, String message) {
        a = code;
        b = message;
    }
}
