// Stand-in for the user-tracking SDK, a service that is not rebuilt here: it records what it is given.
package app.tracking;

import android.content.Context;

public final class UserTracker {
    public static volatile String androidId;
    public static volatile String userId;

    private UserTracker() {
    }

    public static void init(Context context, String id) {
        androidId = id;
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }
}
