package transport;

import backends.BackendLookup;

import inject.InstanceProvider;

import java.util.concurrent.Executor;

import jobs.RetryScheduler;

import storage.PendingEventStore;

import sync.CriticalSectionRunner;

/**
 * get() builds a new DefaultScheduler every time, fetching each dependency from its provider at
 * that moment. Any sharing of instances depends on the providers.
 */
public final class SchedulerFactory implements InstanceProvider {
  public final InstanceProvider<Executor> executorProvider;
  public final InstanceProvider<BackendLookup> backendRegistryProvider;
  public final InstanceProvider<RetryScheduler> workSchedulerProvider;
  public final InstanceProvider<PendingEventStore> eventStoreProvider;
  public final InstanceProvider<CriticalSectionRunner> guardProvider;

  public SchedulerFactory(
      InstanceProvider<Executor> executorProvider,
      InstanceProvider<BackendLookup> backendRegistryProvider,
      InstanceProvider<RetryScheduler> workSchedulerProvider,
      InstanceProvider<PendingEventStore> eventStoreProvider,
      InstanceProvider<CriticalSectionRunner> guardProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public final Object get() {
    // Argument order follows DefaultScheduler's constructor: executor, backend lookup, retry
    // scheduler, store, guard.
    return new DefaultScheduler(
        executorProvider.get(),
        backendRegistryProvider.get(),
        workSchedulerProvider.get(),
        eventStoreProvider.get(),
        guardProvider.get());
  }

   
}
