/*
 * Provider that assembles a DefaultScheduler from five injected providers, passing executor,
 * backend registry, retry scheduler, event store and guard in constructor order.
 */
package transport;

import backends.BackendLookup;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import jobs.RetryScheduler;

import storage.PendingEventStore;

import sync.CriticalSectionRunner;

public final class SchedulerFactory implements Provider {
  public final Provider<Executor> executorProvider;
  public final Provider<BackendLookup> backendRegistryProvider;
  public final Provider<RetryScheduler> workSchedulerProvider;
  public final Provider<PendingEventStore> eventStoreProvider;
  public final Provider<CriticalSectionRunner> guardProvider;

  public SchedulerFactory(
      Provider<Executor> executorProvider,
      Provider<BackendLookup> backendRegistryProvider,
      Provider<RetryScheduler> workSchedulerProvider,
      Provider<PendingEventStore> eventStoreProvider,
      Provider<CriticalSectionRunner> guardProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached: each call asks every provider again and returns a new scheduler, so any
    // sharing of instances has to come from the providers themselves or from whoever holds this
    // factory.
    return new DefaultScheduler(
        executorProvider.get(),
        backendRegistryProvider.get(),
        workSchedulerProvider.get(),
        eventStoreProvider.get(),
        guardProvider.get());
  }

   
}
