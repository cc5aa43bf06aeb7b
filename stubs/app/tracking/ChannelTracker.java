// Stand-in for the install-channel tracking SDK, a service that is not rebuilt here: it records
// what it is given.
package app.tracking;

import android.content.Context;

public final class ChannelTracker {
    public static volatile String channel;

    private ChannelTracker() {
    }

    public static void setChannel(Context context, String name) {
        channel = name;
    }
}
