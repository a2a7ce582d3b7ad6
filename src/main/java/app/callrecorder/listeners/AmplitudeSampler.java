/*
 * Adapts one target object to two roles: sample() turns a RecordAudioActivity's amplitude into a
 * decibel sample, and execute() runs a StorageClient's sync as a critical section. Both methods
 * cast the same field, so the object passed in decides which of them can run without a
 * ClassCastException.
 */
package app.callrecorder.listeners;

import android.util.Log;

import com.github.weltebex.callrecorder.ui.RecordAudioActivity;

import provider.SampleProvider;
import sample.AmplitudeSample;
import storage.StorageClient;
import sync.CriticalSectionRunner;

public final class AmplitudeSampler implements SampleProvider, CriticalSectionRunner.Section {
    public final Object target;

    public AmplitudeSampler(Object target) {
        this.target = target;
    }

    public final AmplitudeSample sample() {
        RecordAudioActivity recordAudioActivity = (RecordAudioActivity) this.target;

        // An amplitude of 100 gives 10 * log10(100) = 20 decibels, and an amplitude of 0 gives
        // negative infinity.
        float decibels = 10 * (float) Math.log10(recordAudioActivity.amplitude);
        Log.e("zzzzddd", "onCreate: " + decibels);
        String label = String.valueOf(recordAudioActivity.amplitude);
        // Reuse a pooled sample when one is available
        AmplitudeSample instance = AmplitudeSample.pool.acquire();
        if (instance == null) {
            instance = new AmplitudeSample(decibels, label);
        } else {
            instance.value = decibels;
            instance.label = label;
        }
        return instance;
    }

    @Override
    public final Object execute() {
        return ((StorageClient) this.target).performSync();
    }
}
