/*
 * Writes debug, info, warning and error messages to the Android log under one fixed tag, but only
 * after enabled is set to true. getInstance builds one shared logger lazily with double-checked
 * locking. Each logger's constructor attaches ServiceInitializer.instance as its delegate,
 * creating it under that class's lock if it is still null.
 */
package app.perf;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public final class PerfLogger {
    /**
     * Volatile, so a thread that reads a non-null reference outside the lock also sees a fully
     * constructed logger.
     */
    public static volatile PerfLogger instance = null;
    public final ServiceInitializer delegate;
    /**
     * Starts false, so every logging method does nothing until a caller sets it.
     */
    public boolean enabled = false;

    public PerfLogger() {
        ServiceInitializer serviceInitializer;

        // Locking on the ServiceInitializer class keeps two constructors from each creating their
        // own shared delegate.
        synchronized (ServiceInitializer.class) {
            ServiceInitializer current = ServiceInitializer.instance;
            if (current == null) {
                current = new ServiceInitializer();
                ServiceInitializer.instance = current;
            }
            serviceInitializer = current;
        }

        this.delegate = serviceInitializer;
    }

    public static PerfLogger getInstance() {
        PerfLogger current = PerfLogger.instance;
        if (current == null) {
            synchronized (PerfLogger.class) {
                // Read again inside the lock because another thread may have created the logger
                // between the first check and taking the lock.
                current = PerfLogger.instance;
                if (current == null) {
                    current = new PerfLogger();
                    PerfLogger.instance = current;
                }
            }
        }
        return current;
    }

    public final void debug(String message) {
        if (this.enabled) {
            Objects.requireNonNull(delegate);
            Log.d("FirebasePerformance", message);
        }
    }

    public final void debugFormat(String fmt, Object... args) {
        if (this.enabled) {
            // Formatting runs only when enabled, so disabled calls skip its cost. The fixed
            // English locale keeps number output the same on every device, e.g. 1.5 never becomes
            // 1,5.
            String formatted = String.format(Locale.ENGLISH, fmt, args);
            Objects.requireNonNull(delegate);
            Log.d("FirebasePerformance", formatted);
        }
    }

    public final void errorFormat(String fmt, Object... args) {
        if (this.enabled) {
            String formatted = String.format(Locale.ENGLISH, fmt, args);
            Objects.requireNonNull(delegate);
            Log.e("FirebasePerformance", formatted);
        }
    }

    public final void infoFormat(String fmt, Object... args) {
        if (this.enabled) {
            String formatted = String.format(Locale.ENGLISH, fmt, args);
            Objects.requireNonNull(delegate);
            Log.i("FirebasePerformance", formatted);
        }
    }

    public final void warn(String message) {
        if (this.enabled) {
            Objects.requireNonNull(delegate);
            Log.w("FirebasePerformance", message);
        }
    }

    public final void warnFormat(String fmt, Object... args) {
        if (this.enabled) {
            String formatted = String.format(Locale.ENGLISH, fmt, args);
            Objects.requireNonNull(delegate);
            Log.w("FirebasePerformance", formatted);
        }
    }
}
