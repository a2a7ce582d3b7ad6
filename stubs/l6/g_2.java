// Stand-in for the Play services tasks success listener (obfuscated l6.g_2): counts the awaiter's latch down when the task succeeds.
package l6;

import o4.aj0;

public final class g_2 implements m.Listener {
    private final k_2 executor;
    private final aj0 awaiter;

    public g_2(k_2 executor, aj0 awaiter) {
        this.executor = executor;
        this.awaiter = awaiter;
    }

    @Override
    public void onComplete(m task) {
        if (task.b()) {
            executor.execute(awaiter.q::countDown);
        }
    }
}
