/*
 * Tests SchedulerFactory, which builds a Scheduler from suppliers for the executor, backend
 * lookup, retry scheduler, event store and critical-section runner. The executor is Runnable::run,
 * so schedule does all its work on the test thread before it returns. With a registered backend,
 * the decorated event is stored and a job is queued in the app's JobScheduler. That job carries
 * the backend name and attempt 1, and its delay and constraints depend on priority. With an
 * unregistered backend, an IllegalArgumentException reaches the callback and nothing is stored or
 * scheduled. The last test reads the same per-priority values directly from the RetryPolicy.
 */
package transport;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import backends.BackendLookup;
import com.google.android.datatransport.Priority;
import delivery.DeliveryContext;
import delivery.PendingEvent;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.Executor;
import jobs.RetryPolicy;
import jobs.RetryScheduler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storage.PendingEventStore;
import sync.CriticalSectionRunner;

@RunWith(RobolectricTestRunner.class)
public class SchedulerFactoryTest {
  private final PendingEventStore store = new PendingEventStore();
  private final BackendLookup lookup = new BackendLookup();
  /**
   * Starts non-null, so assertNull later proves the callback ran and was handed null.
   */
  private final Exception[] outcome = {new Exception("no callback")};

  private Scheduler scheduler(RetryScheduler retry) {
    // Put replaces any earlier entry, so registering "cct" on every call is harmless.
    lookup.register("cct", e -> new PendingEvent("decorated " + e.getPayload()));
    return (Scheduler) new SchedulerFactory(() -> (Executor) Runnable::run, () -> lookup,
        () -> retry, () -> store, CriticalSectionRunner::new).get();
  }

  @Test
  public void registeredBackendStoresDecoratedEventAndSchedulesAttemptOne() {
    Application app = RuntimeEnvironment.getApplication();
    RetryScheduler jobs = (RetryScheduler)
        new SchedulingModuleFactory(() -> app, () -> store, new BackendFactoryProvider()).get();
    DeliveryContext ctx = new DeliveryContext("cct", Priority.HIGHEST);

    scheduler(jobs).schedule(ctx, new PendingEvent("e"), err -> outcome[0] = err);

    assertNull(outcome[0]);
    List<PendingEvent> stored = store.getEvents(ctx);
    assertEquals(1, stored.size());
    assertEquals("decorated e", stored.get(0).getPayload());
    JobScheduler jobScheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    List<JobInfo> pending = jobScheduler.getAllPendingJobs();
    assertEquals(1, pending.size());
    assertEquals("cct", pending.get(0).getExtras().getString("backendName"));
    assertEquals(1, pending.get(0).getExtras().getInt("attemptNumber"));
    // HIGHEST gives a 1000 ms delay with no network or idle constraint, matching the policy values
    // checked in the last test.
    assertEquals(1000L, pending.get(0).getMinLatencyMillis());
    assertEquals(JobInfo.NETWORK_TYPE_NONE, pending.get(0).getNetworkType());
    assertFalse(pending.get(0).isRequireDeviceIdle());

    DeliveryContext low = new DeliveryContext("cct", Priority.VERY_LOW);
    scheduler(jobs).schedule(low, new PendingEvent("l"), err -> outcome[0] = err);
    // The job is looked up by the context's hashCode, Objects.hash of name and priority, so two
    // contexts with the same backend and priority share one job id.
    JobInfo lowJob = jobScheduler.getPendingJob(low.hashCode());
    // VERY_LOW waits 86,400,000 ms (24 × 60 × 60 × 1000, one day) and needs an unmetered network
    // and an idle device.
    assertEquals(86_400_000L, lowJob.getMinLatencyMillis());
    assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, lowJob.getNetworkType());
    assertTrue(lowJob.isRequireDeviceIdle());
  }

  @Test
  public void unregisteredBackendReportsErrorAndStoresNothing() {
    DeliveryContext ctx = new DeliveryContext("missing", Priority.DEFAULT);

    // This retry scheduler fails the test if it is called, which proves an unknown backend
    // schedules no attempt.
    scheduler((c, attempt) -> fail("scheduled " + attempt))
        .schedule(ctx, new PendingEvent("e"), err -> outcome[0] = err);

    assertTrue(outcome[0] instanceof IllegalArgumentException);
    assertEquals("Transport backend 'missing' is not registered", outcome[0].getMessage());
    assertTrue(store.getEvents(ctx).isEmpty());
  }

  @Test
  public void policyHasDelayAndFlagsPerPriority() {
    RetryPolicy policy = (RetryPolicy) new BackendFactoryProvider().get();

    assertNotNull(policy.getClock());
    // DEFAULT waits 30 s and has no flags.
    assertEquals(30_000L, policy.getDelay(Priority.DEFAULT));
    assertEquals(1_000L, policy.getDelay(Priority.HIGHEST));
    assertEquals(86_400_000L, policy.getDelay(Priority.VERY_LOW));
    assertTrue(policy.getFlags(Priority.DEFAULT).isEmpty());
    assertEquals(EnumSet.of(RetryPolicy.Flag.NETWORK_UNMETERED, RetryPolicy.Flag.DEVICE_IDLE),
        policy.getFlags(Priority.VERY_LOW));
  }
}
