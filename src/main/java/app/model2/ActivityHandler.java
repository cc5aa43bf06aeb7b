/*
 * Handler that holds its activity only weakly and forwards each message to onMessage while that
 * activity has not been collected. Once the activity is gone, messages are dropped.
 */
package app.model2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ActivityHandler extends Handler {
    private final WeakReference<Activity> activityRef;

    /**
     * Hook run for each message delivered while the activity is alive; here it only checks for
     * null.
     */
    public void onMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
    }

    public ActivityHandler(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activityRef = new WeakReference<>(activity);
    }

    public void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        super.handleMessage(message);
        if (((Activity) this.activityRef.get()) != null) {
            onMessage(message);
        }
    }
}
