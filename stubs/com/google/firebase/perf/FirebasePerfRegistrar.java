// Stand-in for Firebase Performance's component registrar: a() creates the perf component, here just its gauge collector.
package com.google.firebase.perf;

import gauges.GaugeCollector;

import t6.b_2;

public final class FirebasePerfRegistrar {
    public static Object a(b_2 container) {
        return new GaugeCollector();
    }
}
