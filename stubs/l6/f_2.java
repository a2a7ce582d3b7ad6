// Stand-in for the Play services tasks failure listener (obfuscated l6.f_2): counts the awaiter's latch down when the task fails.
package l6;

import o4.aj0;

public final class f_2 implements m.Listener {
    private final k_2 executor;
    private final aj0 awaiter;

    public f_2(k_2 executor, aj0 awaiter) {
        this.executor = executor;
        this.awaiter = awaiter;
    }

    @Override
    public void onComplete(m task) {
        if (!task.b()) {
            executor.execute(awaiter.q::countDown);
        }
    }
}
