/*
 * Acts as a component factory whose create passes the container to FirebasePerfRegistrar.a and
 * returns its result. concat joins two strings, and a null operand becomes the text null.
 */
package app.diagnostics;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.perf.FirebasePerfRegistrar;

/**
 * Creates the Firebase Performance Monitoring component.
 */
public final class PerfComponentRegistrar implements ComponentFactory {
    public static final PerfComponentRegistrar INSTANCE = new PerfComponentRegistrar();

    public static String concat(String first, String second) {
        return first + second;
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebasePerfRegistrar.a(container);
    }
}
