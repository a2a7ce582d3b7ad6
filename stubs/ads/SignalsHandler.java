// Stand-in for the ads SDK's request-signals handler (obfuscated).
package ads;

import org.json.JSONException;

public interface SignalsHandler {
    Object logAdSignals(Object request) throws JSONException;
}
