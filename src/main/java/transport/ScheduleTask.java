/*
 * Runs on DefaultScheduler's executor and carries one event through to storage. It looks up the
 * backend named by the context, lets that backend decorate the event, then persists and schedules
 * it inside the guard's critical section through EventSchedulingCallback. The callback receives
 * null on success and the exception otherwise.
 */
package transport;

import com.google.android.datatransport.TransportScheduleCallback;

import backends.DeliveryBackend;

import delivery.DeliveryContext;
import delivery.PendingEvent;

public final class ScheduleTask implements Runnable {
  public final DeliveryContext deliveryContext;
  public final TransportScheduleCallback callback;
  public final PendingEvent event;
  public final DefaultScheduler scheduler;

  public ScheduleTask(DefaultScheduler scheduler, DeliveryContext deliveryContext,
      TransportScheduleCallback callback, PendingEvent event) {
    this.scheduler = scheduler;
    this.deliveryContext = deliveryContext;
    this.callback = callback;
    this.event = event;
  }

  @Override
  public final void run() {
    DefaultScheduler scheduler = this.scheduler;
    DeliveryContext deliveryContext = this.deliveryContext;
    TransportScheduleCallback callback = this.callback;
    PendingEvent event = this.event;
    try {
      DeliveryBackend backend = scheduler.backendRegistry.find(deliveryContext.getBackendName());
      // An unregistered backend name is reported as an IllegalArgumentException, and the event is
      // neither decorated nor stored.
      if (backend == null) {
        String message =
            String.format("Transport backend '%s' is not registered", deliveryContext.getBackendName());
        DefaultScheduler.LOGGER.warning(message);
        callback.onSchedule(new IllegalArgumentException(message));
      } else {
        PendingEvent decoratedEvent = backend.decorate(event);
        scheduler.guard.runCritical(
            new EventSchedulingCallback(scheduler, deliveryContext, decoratedEvent));
        callback.onSchedule(null);
      }
    } catch (Exception e) {
      DefaultScheduler.LOGGER.warning("Error scheduling event " + e.getMessage());
      callback.onSchedule(e);
    }
  }
}
