// Stand-in for Firebase Performance's component registrar: a() creates the perf component, here just its gauge collector.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

import gauges.GaugeCollector;

public final class FirebasePerfRegistrar {
    public static Object a(ComponentContainer container) {
        return new GaugeCollector();
    }
}
