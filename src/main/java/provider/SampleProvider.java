package provider;

import sample.AmplitudeSample;

public interface SampleProvider {
    AmplitudeSample sample();
}
