// Stand-in for the event-transport library's JobScheduler-based work scheduler.
package jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import java.util.Set;

import delivery.DeliveryContext;

import storage.PendingEventStore;

public final class DeviceRetryScheduler implements RetryScheduler {
    // the job service the jobs name
    public static final String SERVICE_CLASS = "com.github.weltebex.callrecorder.TransportJobService";
    public static final String EXTRA_BACKEND = "backendName";
    public static final String EXTRA_PRIORITY = "priority";
    public static final String EXTRA_ATTEMPT = "attemptNumber";

    private final Context context;
    private final PendingEventStore eventStore;
    private final RetryPolicy policy;

    public DeviceRetryScheduler(Context context, PendingEventStore eventStore, RetryPolicy policy) {
        this.context = context;
        this.eventStore = eventStore;
        this.policy = policy;
    }

    /**
     * Unlike the library's scheduler, which lengthens the delay with each attempt and first checks
     * for a pending job, this stub always uses the fixed per-priority delay and never checks.
     */
    @Override
    public void schedule(DeliveryContext deliveryContext, int attempt) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EXTRA_BACKEND, deliveryContext.getBackendName());
        extras.putString(EXTRA_PRIORITY, deliveryContext.getPriority().name());
        extras.putInt(EXTRA_ATTEMPT, attempt);
        Set<RetryPolicy.Flag> flags = policy.getFlags(deliveryContext.getPriority());
        // one job id per context, so a later attempt replaces the pending one
        JobInfo job = new JobInfo.Builder(deliveryContext.hashCode(), new ComponentName(context, SERVICE_CLASS))
                .setMinimumLatency(policy.getDelay(deliveryContext.getPriority()))
                .setRequiredNetworkType(flags.contains(RetryPolicy.Flag.NETWORK_UNMETERED)
                        ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_NONE)
                .setRequiresDeviceIdle(flags.contains(RetryPolicy.Flag.DEVICE_IDLE))
                .setExtras(extras)
                .build();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(job);
    }
}
