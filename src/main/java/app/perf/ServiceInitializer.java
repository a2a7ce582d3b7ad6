/*
 * Puts several unrelated callback implementations on one class: starting a service client and
 * returning a future for its result, checking once whether a receiver component is declared,
 * reading an integer setting, logging ad request signals, releasing objects and looking up key
 * factories. Three instances are created eagerly when the class loads, while instance stays null
 * until PerfLogger fills it in.
 */
package app.perf;

import android.content.Context;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Objects;
import java.util.concurrent.Future;

import registry.Registry;

import ads.ClientHolder;
import ads.ConnectionCallback;
import ads.ConnectionFailureListener;
import ads.Releasable;
import ads.Releaser;
import ads.RequestCallback;
import ads.ResultFuture;
import ads.SecurityFactory;
import ads.ServiceClient;
import ads.SignalsHandler;

import org.json.JSONException;
import org.json.JSONObject;

import logging.DebugLog;

import util.ComponentUtils;

import settings.IntSetting;
import settings.SettingProvider;

import config.ValueSupplier;

public final class ServiceInitializer implements Releaser, SignalsHandler, SecurityFactory, ValueSupplier {
    public static final ServiceInitializer primaryInstance = new ServiceInitializer();
    public static final ServiceInitializer secondaryInstance = new ServiceInitializer();
    public static final int[] viewAttrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] nameTagAttrs = {android.R.attr.name, android.R.attr.tag};
    public static final ServiceInitializer tertiaryInstance = new ServiceInitializer();
    /**
     * Null means not yet checked; after the first hasAnalyticsReceiver call it holds the cached
     * answer.
     */
    public static Boolean analyticsReceiverFound;
    /**
     * Shared instance, set lazily under the class lock by the PerfLogger constructor.
     */
    public static ServiceInitializer instance;

    public static final Future startService(Context context, final RequestCallback callback) {
        final ClientHolder holder = new ClientHolder(context);
        ResultFuture future = new ResultFuture(holder);
        ConnectionCallback connectionCallback = new ConnectionCallback(holder, callback, future);
        ConnectionFailureListener failureListener = new ConnectionFailureListener(holder, future);
        // The client is assigned and started while holder.lock is held, so any callback given
        // holder that takes the same lock waits until holder.client is set. The future is returned
        // right after start; completing it is left to the two callbacks that were given it.
        synchronized (holder.lock) {
            holder.client = new ServiceClient(context, Registry.instance.provider.get(), connectionCallback, failureListener);
            holder.client.start();
            return future;
        }
    }

    public static boolean hasAnalyticsReceiver(Context context) {
        // A null context fails here with a NullPointerException carrying the message "null
        // reference".
        Objects.requireNonNull(context, "null reference");
        // The lookup result is cached after the first call.
        if (analyticsReceiverFound == null) {
            analyticsReceiverFound = Boolean.valueOf(ComponentUtils.hasReceiver(context, "com.google.android.gms.analytics.AnalyticsReceiver", false));
        }
        return analyticsReceiverFound.booleanValue();
    }

    @Override // config.ValueSupplier
    public final Object getConfigValue() {
        // Casts the supplier's current value to IntSetting and narrows its value with an int cast
        // before boxing.
        return Integer.valueOf((int) ((IntSetting) SettingProvider.instance.supplier.get()).getValue());
    }

    @Override // ads.SignalsHandler
    public final Object logAdSignals(Object rawRequest) throws JSONException {
        JSONObject request = (JSONObject) rawRequest;
        DebugLog.log("Ad request signals:");
        // Indents nested JSON by two spaces per level; a JSONException from toString propagates to
        // the caller.
        DebugLog.log(request.toString(2));
        // Returns the same object unchanged, so logging can sit in a chain without altering the
        // request.
        return request;
    }

    /**
     * Any argument that is not Releasable fails with a ClassCastException.
     */
    @Override // ads.Releaser
    public final void release(Object object) {
        ((Releasable) object).release();
    }

    @Override // ads.SecurityFactory
    public final Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // With no provider, the first installed provider that supports the algorithm is used;
        // otherwise only the given provider is asked.
        if (provider == null) {
            return KeyFactory.getInstance(algorithm);
        }
        return KeyFactory.getInstance(algorithm, provider);
    }
}
