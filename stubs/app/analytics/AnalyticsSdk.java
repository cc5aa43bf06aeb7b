// Stand-in for the analytics SDK, a service that is not rebuilt here: it records what it is given.
package app.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsSdk {
    /** Each event as "name attributes", in the order reported. */
    public static final List<String> events = new CopyOnWriteArrayList<>();
    public static String appKey;

    private AnalyticsSdk() {
    }

    public static void init(Context context, String key, String channel, boolean debug) {
        appKey = key;
    }

    public static void onEvent(String name, Map<String, ?> attributes) {
        events.add(name + " " + attributes);
    }
}
