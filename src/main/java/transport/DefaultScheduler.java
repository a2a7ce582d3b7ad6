/*
 * Scheduler that wraps every request in a ScheduleTask and hands it to the executor, so schedule
 * returns before any backend lookup, storage or retry scheduling happens. The fields are the
 * shared collaborators that ScheduleTask and EventSchedulingCallback read back from this instance.
 */
package transport;

import com.google.android.datatransport.TransportScheduleCallback;

import backends.BackendLookup;

import delivery.DeliveryContext;
import delivery.DeliveryRuntime;
import delivery.PendingEvent;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import jobs.RetryScheduler;

import storage.PendingEventStore;

import sync.CriticalSectionRunner;

public final class DefaultScheduler implements Scheduler {
  /**
   * Named after DeliveryRuntime rather than this class; ScheduleTask logs its warnings here.
   */
  public static final Logger LOGGER = Logger.getLogger(DeliveryRuntime.class.getName());
  public final BackendLookup backendRegistry;
  public final Executor executor;
  public final RetryScheduler workScheduler;
  public final PendingEventStore eventStore;
  public final CriticalSectionRunner guard;

  public DefaultScheduler(
      Executor executor,
      BackendLookup backendRegistry,
      RetryScheduler workScheduler,
      PendingEventStore eventStore,
      CriticalSectionRunner guard) {

    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.workScheduler = workScheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }

  @Override
  public final void schedule(
      DeliveryContext deliveryContext, PendingEvent event, TransportScheduleCallback callback) {
    // The callback is therefore invoked on the executor's thread, not the caller's.
    executor.execute(new ScheduleTask(this, deliveryContext, callback, event));
  }

  
}
