/*
 * Builds a RetryPolicyImpl from the clock supplied by the PolicyClockProvider singleton and a
 * per-Priority config map. Each priority gets its own delay and the default maximum delay, and
 * VERY_LOW also carries the NETWORK_UNMETERED and DEVICE_IDLE flags. A fresh map and policy are
 * built on every get.
 */
package transport;

import com.google.android.datatransport.Priority;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import jobs.PriorityPolicyImpl;
import jobs.RetryPolicy;
import jobs.RetryPolicyImpl;

import time.PolicyClockProvider;
import time.TimeSource;

public final class BackendFactoryProvider implements Provider {
  public final Provider<TimeSource> clockProvider;

  public BackendFactoryProvider() {
    clockProvider = PolicyClockProvider.InstanceHolder.INSTANCE;
  }

  @Override
  public final Object get() {
    TimeSource clock = clockProvider.get();
    HashMap<Priority, RetryPolicy.PriorityPolicy> backendConfigs = new HashMap<>();

    RetryPolicy.PriorityPolicy.Builder defaultConfig = RetryPolicy.PriorityPolicy.builder();
    defaultConfig.setDelay(30000L);
    defaultConfig.setDefaultMaxDelay();
    backendConfigs.put(Priority.DEFAULT, defaultConfig.build());

    RetryPolicy.PriorityPolicy.Builder highestConfig = RetryPolicy.PriorityPolicy.builder();
    highestConfig.setDelay(1000L);
    highestConfig.setDefaultMaxDelay();
    backendConfigs.put(Priority.HIGHEST, highestConfig.build());

    RetryPolicy.PriorityPolicy.Builder veryLowConfig = RetryPolicy.PriorityPolicy.builder();
    // 86400000 is 24 × 60 × 60 × 1000, against 30000 for DEFAULT and 1000 for HIGHEST.
    veryLowConfig.setDelay(86400000L);
    veryLowConfig.setDefaultMaxDelay();
    RetryPolicy.Flag[] flags = {RetryPolicy.Flag.NETWORK_UNMETERED, RetryPolicy.Flag.DEVICE_IDLE};
    Set flagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
    // The flags are set directly on the builder's field, so the builder returned by builder() must
    // be a PriorityPolicyImpl.ImplBuilder or this cast throws ClassCastException.
    PriorityPolicyImpl.ImplBuilder veryLowBuilder = (PriorityPolicyImpl.ImplBuilder) veryLowConfig;
    Objects.requireNonNull(flagSet, "Null flags");
    veryLowBuilder.flags = flagSet;
    backendConfigs.put(Priority.VERY_LOW, veryLowBuilder.build());

    // The clock is checked only after the map is built, so a null clock still fails with
    // NullPointerException before the RetryPolicyImpl is created.
    Objects.requireNonNull(clock, "missing required property: clock");
    // Every Priority needs an entry. A new priority without a config here makes get() throw.
    if (backendConfigs.keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    return new RetryPolicyImpl(clock, backendConfigs);
  }

  
}
