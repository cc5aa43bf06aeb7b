package app.model2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import f.a0.d.k;

import java.lang.ref.WeakReference;

/**
 * The activity is held weakly, so queued messages never keep it alive.
 */
public final class ActivityHandler extends Handler {
    private final WeakReference<Activity> activityRef;

    public void onMessage(Message message) {
        k.b(message, "msg");
    }

    public ActivityHandler(Activity activity) {
        k.b(activity, "activity");
        this.activityRef = new WeakReference<>(activity);
    }

    public void handleMessage(Message message) {
        k.b(message, "msg");
        super.handleMessage(message);
        // Messages that arrive after the activity is collected are dropped without calling
        // onMessage.
        if (((Activity) this.activityRef.get()) != null) {
            onMessage(message);
        }
    }
}
