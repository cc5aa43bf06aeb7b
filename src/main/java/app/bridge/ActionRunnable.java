/*
 * Runs one bridge action on the thread it is posted to: "finish" closes the top activity,
 * "kill_process" exits the app, and any other type does nothing.
 */
package app.bridge;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import app.model.TypeInfo;

final class ActionRunnable implements Runnable {
    final TypeInfo info;

    ActionRunnable(TypeInfo typeInfo) {
        this.info = typeInfo;
    }

    public final void run() {
        String type = this.info.getType();
        int hashCode = type.hashCode();
        // The hash check only narrows the case, and equals then confirms the exact string.
        if (hashCode != -1274442605) {
            if (hashCode == 1594147470 && type.equals("kill_process")) {
                AppUtils.exitApp();
            }
        } else if (type.equals("finish")) {
            ActivityUtils.finishActivity(ActivityUtils.getTopActivity());
        }
    }
}
