/*
 * Section run by the guard in ScheduleTask: it persists the already decorated event for its
 * context, then asks the retry scheduler to schedule that context with 1 as the second argument.
 */
package transport;

import delivery.DeliveryContext;
import delivery.PendingEvent;

import sync.CriticalSectionRunner;

public final class EventSchedulingCallback implements CriticalSectionRunner.Section {
  public final DefaultScheduler scheduler;
  public final DeliveryContext deliveryContext;
  public final PendingEvent event;

  public EventSchedulingCallback(
      DefaultScheduler scheduler,
      DeliveryContext deliveryContext,
      PendingEvent event) {
    this.scheduler = scheduler;
    this.deliveryContext = deliveryContext;
    this.event = event;
  }

  @Override
  public final Object execute() {
    DefaultScheduler scheduler = this.scheduler;
    DeliveryContext deliveryContext = this.deliveryContext;
    PendingEvent event = this.event;

    scheduler.eventStore.persist(deliveryContext, event);
    scheduler.workScheduler.schedule(deliveryContext, 1);

    // ScheduleTask ignores the section's return value.
    return null;
  }
}
