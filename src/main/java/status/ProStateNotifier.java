package status;

import java.util.ArrayList;

/**
 * Screens that are told when the pro state changes.
 */
public final class ProStateNotifier {
    public static final ArrayList<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void hideAdPlaceholder();
    }
}
