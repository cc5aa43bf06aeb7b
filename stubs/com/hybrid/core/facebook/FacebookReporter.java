// Stand-in for the Facebook event reporter, a service that is not rebuilt here: it records each
// event as "name attributes".
package com.hybrid.core.facebook;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FacebookReporter {
    public static final FacebookReporter instance = new FacebookReporter();
    public final List<String> events = new CopyOnWriteArrayList<>();

    private FacebookReporter() {
    }

    public void trackEvent(String event, Map<String, Object> attributes, Double valueToSum) {
        events.add(event + " " + attributes);
    }

    // Default-argument form: mask bit 4 leaves valueToSum null.
    public static void trackEvent$default(FacebookReporter reporter, String event, Map<String, Object> attributes,
                                          Double valueToSum, int mask, Object unused) {
        reporter.trackEvent(event, attributes, (mask & 4) != 0 ? null : valueToSum);
    }
}
