// Stand-in for the Play services task executors (obfuscated l6.d_2): b runs listeners on the thread that completes the task.
package l6;

public final class d_2 {
    public static final k_2 b = new k_2();
}
