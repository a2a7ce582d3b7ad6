/*
 * Keeps a process-wide Context and two handlers that are created when the class loads. One handler
 * is bound to a dedicated, started HandlerThread and the other to the main looper. getCommonPrefs
 * goes through getAppContext, so reading the "Common" private preferences throws until appContext
 * has been assigned.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("StaticFieldLeak")
public final class AppContext {
    public static final AppContext INSTANCE = null;

    public static Context appContext;
    public static final Handler backgroundHandler;
    public static final Handler mainHandler;


    static {
        // initialize handlers
        HandlerThread handlerThread = new HandlerThread("Handler_Thread");
        // The thread has to be started before getLooper is called, because an unstarted
        // HandlerThread has no looper to hand back.
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Throws through Intrinsics while appContext is unset, so it must be assigned before any caller
     * runs.
     */
    public static Context getAppContext() {
        if (appContext == null)
            Intrinsics.throwUninitializedPropertyAccessException("context");
        return appContext;
    }

    public static SharedPreferences getCommonPrefs() {
        return getAppContext().getSharedPreferences("Common", Context.MODE_PRIVATE);
    }

}
