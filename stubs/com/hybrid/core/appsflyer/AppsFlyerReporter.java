// Stand-in for the AppsFlyer event reporter, a service that is not rebuilt here: it records each
// event as "name attributes".
package com.hybrid.core.appsflyer;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppsFlyerReporter {
    public static final AppsFlyerReporter instance = new AppsFlyerReporter();
    public final List<String> events = new CopyOnWriteArrayList<>();

    private AppsFlyerReporter() {
    }

    public void trackEvent(Context context, String event, Map<String, Object> attributes) {
        events.add(event + " " + attributes);
    }
}
