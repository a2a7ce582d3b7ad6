package transport;

import android.content.Context;

import inject.InstanceProvider;

import jobs.DeviceRetryScheduler;
import jobs.RetryPolicy;

import storage.PendingEventStore;

import time.SchedulerClockProvider;
import time.TimeSource;

/**
 * get() creates a new DeviceRetryScheduler every time from the context, the event store and the
 * retry policy.
 */
public final class SchedulingModuleFactory implements InstanceProvider {

  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<PendingEventStore> eventStoreProvider;
  public final InstanceProvider<RetryPolicy> backendConfigProvider;
  public final InstanceProvider<TimeSource> clockProvider;

  /**
   * The providers are raw types. One that yields the wrong type fails with ClassCastException in
   * get(), not here.
   */
  public SchedulingModuleFactory(
      InstanceProvider contextProvider,
      InstanceProvider eventStoreProvider,
      InstanceProvider backendConfigProvider) {
    // The clock comes from the SchedulerClockProvider singleton rather than from a constructor
    // argument.
    SchedulerClockProvider clock = SchedulerClockProvider.InstanceHolder.INSTANCE;
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.backendConfigProvider = backendConfigProvider;
    this.clockProvider = clock;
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
