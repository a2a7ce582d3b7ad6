/*
 * Runs one of two deferred actions chosen by mode, and the two object fields mean different things
 * in each. Mode 0 hands a decibel array to the playback screen's waveform view. Any other mode
 * collects a gauge reading for a timestamp and stores it in the collector.
 */
package app.callrecorder.listeners;

import com.github.weltebex.callrecorder.ui.PlayAudioActivity;
import com.github.weltebex.callrecorder.ui.view.AudioWaveformView;

import gauges.GaugeCollector;
import metrics.GaugeReading;
import timing.Timestamp;

public final class ResultPoster implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public ResultPoster(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PlayAudioActivity playAudioActivity = (PlayAudioActivity) this.first;
                double[] dbData = (double[]) this.second;

                AudioWaveformView waveformView = playAudioActivity.getBinding().vFromView;
                waveformView.setDbData(dbData);
                break;
            default:
                GaugeCollector collector = (GaugeCollector) this.first;
                Timestamp timestamp = (Timestamp) this.second;

                GaugeReading reading = collector.collectReading(timestamp);
                // A null reading is dropped, so readings only grows by actual entries.
                if (reading != null) {
                    collector.readings.add(reading);
                }
                break;
        }
    }
}
