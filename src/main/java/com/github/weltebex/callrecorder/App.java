package com.github.weltebex.callrecorder;

import android.app.Application;

import ads.AdsInitializer;

import app.ads.AppContext;

/**
 * The manifest's Application: publishes the context before any screen runs and starts the ads SDK.
 */
public final class App extends Application {
    public static int adState;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.appContext = this;
        AdsInitializer.INSTANCE.init(this);
    }
}
