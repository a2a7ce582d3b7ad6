/*
 * Provider that builds a new DeviceRetryScheduler on every get from the context, event store and
 * retry policy, each taken from its own provider.
 */
package transport;

import android.content.Context;

import javax.inject.Provider;

import jobs.DeviceRetryScheduler;
import jobs.RetryPolicy;

import storage.PendingEventStore;

import time.SchedulerClockProvider;
import time.TimeSource;

public final class SchedulingModuleFactory implements Provider {

  public final Provider<Context> contextProvider;
  public final Provider<PendingEventStore> eventStoreProvider;
  public final Provider<RetryPolicy> backendConfigProvider;
  public final Provider<TimeSource> clockProvider;

  /**
   * The parameters are raw Providers stored in typed fields, so a provider that yields the wrong
   * type fails with ClassCastException only when get reads it. The clock comes from the
   * SchedulerClockProvider singleton.
   */
  public SchedulingModuleFactory(
      Provider contextProvider,
      Provider eventStoreProvider,
      Provider backendConfigProvider) {
    this.clockProvider = SchedulerClockProvider.InstanceHolder.INSTANCE;
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.backendConfigProvider = backendConfigProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    PendingEventStore eventStore = eventStoreProvider.get();
    RetryPolicy backendConfig =
        backendConfigProvider.get();
    TimeSource clock = clockProvider.get();
    return new DeviceRetryScheduler(context, eventStore, backendConfig);
  }
}
