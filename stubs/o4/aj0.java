// Stand-in for the Play services tasks awaiter (obfuscated o4.aj0): q is a latch of one, counted down when the task ends.
package o4;

import java.util.concurrent.CountDownLatch;

public final class aj0 {
    public final CountDownLatch q = new CountDownLatch(1);
}
