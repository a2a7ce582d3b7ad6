package sample;

import androidx.core.util.Pools;

/**
 * One level reading of the recorder, drawn as a bar. Dropped samples go back to the pool.
 */
public final class AmplitudeSample {
    public static final Pools.SynchronizedPool<AmplitudeSample> pool = new Pools.SynchronizedPool<>(64);

    public float value;
    public String label;

    public AmplitudeSample(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public void recycle() {
        pool.release(this);
    }
}
