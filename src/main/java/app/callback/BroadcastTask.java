/*
 * Runnable queued by ActivityBroadcaster on the UI thread that asks each open MainWebActivity to
 * close the tab with the given id.
 */
package app.callback;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.fenrofen.app.web.MainWebActivity;

import app.model.ItemId;

final class BroadcastTask implements Runnable {
    final ItemId itemId;

    BroadcastTask(ItemId itemId) {
        this.itemId = itemId;
    }

    public final void run() {
        // Every running activity is checked, so if several MainWebActivity instances exist, each
        // gets closeTab with the same id.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof MainWebActivity) {
                ((MainWebActivity) activity).closeTab(itemId.getId());
            }
        }
    }
}
