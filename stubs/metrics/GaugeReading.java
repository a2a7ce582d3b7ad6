// Stand-in for Firebase Performance's memory gauge reading: used Java heap in KB at a timestamp.
package metrics;

import timing.Timestamp;

public final class GaugeReading {
    public final Timestamp timestamp;
    public final long usedHeapKb;

    public GaugeReading(Timestamp timestamp, long usedHeapKb) {
        this.timestamp = timestamp;
        this.usedHeapKb = usedHeapKb;
    }
}
