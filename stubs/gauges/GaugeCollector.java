// Stand-in for Firebase Performance's gauge manager: reads the app's used Java heap at a timestamp and keeps the readings.
package gauges;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import metrics.GaugeReading;
import timing.Timestamp;

public final class GaugeCollector {
    public final Collection<GaugeReading> readings = new ConcurrentLinkedQueue<>();

    public GaugeReading collectReading(Timestamp timestamp) {
        Runtime runtime = Runtime.getRuntime();
        return new GaugeReading(timestamp, (runtime.totalMemory() - runtime.freeMemory()) / 1024);
    }
}
