// Stand-in for the Play services Task (obfuscated l6.m): completes once with a result or an exception, then runs its queued listeners.
package l6;

import java.util.concurrent.ConcurrentLinkedQueue;

public class m {
    public final Object a = new Object();
    public final ListenerQueue b = new ListenerQueue();
    public boolean c;
    public Object d;
    public Exception e;

    public Object a() {
        synchronized (a) {
            return d;
        }
    }

    public boolean b() {
        synchronized (a) {
            return c && e == null;
        }
    }

    /**
     * A second completion overwrites the outcome here; a real Task throws instead.
     */
    public void setResult(Object result) {
        synchronized (a) {
            d = result;
            c = true;
        }
        e();
    }

    public void setException(Exception exception) {
        synchronized (a) {
            e = exception;
            c = true;
        }
        e();
    }

    // Once complete, runs each queued listener exactly once.
    public void e() {
        synchronized (a) {
            if (!c) {
                return;
            }
        }
        Listener listener;
        while ((listener = b.poll()) != null) {
            listener.onComplete(this);
        }
    }

    public interface Listener {
        void onComplete(m task);
    }

    public static final class ListenerQueue extends ConcurrentLinkedQueue<Listener> {
        public void a(Listener listener) {
            add(listener);
        }
    }
}
