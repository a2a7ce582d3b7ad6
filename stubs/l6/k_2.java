// Stand-in for the Play services tasks executor (obfuscated l6.k_2): runs each command directly on the calling thread.
package l6;

import java.util.concurrent.Executor;

public class k_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
