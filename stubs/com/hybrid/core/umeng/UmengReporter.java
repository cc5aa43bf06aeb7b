// Stand-in for the Umeng event reporter, a service that is not rebuilt here: it records each event
// as "name attributes".
package com.hybrid.core.umeng;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UmengReporter {
    public static final UmengReporter instance = new UmengReporter();
    public final List<String> events = new CopyOnWriteArrayList<>();

    private UmengReporter() {
    }

    public void trackEvent(String event, Map<String, Object> attributes, Context context) {
        events.add(event + " " + attributes);
    }

    // Default-argument form: mask bit 4 leaves the context null.
    public static void trackEvent$default(UmengReporter reporter, String event, Map<String, Object> attributes,
                                          Context context, int mask, Object unused) {
        reporter.trackEvent(event, attributes, (mask & 4) != 0 ? null : context);
    }
}
