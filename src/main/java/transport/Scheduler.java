/*
 * Contract for accepting an event under a delivery context and reporting the outcome through the
 * callback.
 */
package transport;

import com.google.android.datatransport.TransportScheduleCallback;

import delivery.DeliveryContext;
import delivery.PendingEvent;

public interface Scheduler {

  void schedule(DeliveryContext deliveryContext, PendingEvent event,
      TransportScheduleCallback callback);

   
}
