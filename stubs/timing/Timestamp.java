// Stand-in for Firebase Performance's Timer: the wall-clock time of its creation in microseconds.
package timing;

public final class Timestamp {
    public final long micros = System.currentTimeMillis() * 1000L;
}
