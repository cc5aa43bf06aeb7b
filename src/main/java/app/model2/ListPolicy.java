package app.model2;

import android.app.Activity;

import app.statusbar.core.StatusBarHelper;

/**
 * The page's status-bar styles: "white" gives the activity white status-bar icons, "black" dark
 * ones.
 */
public final class ListPolicy {
    private ListPolicy() {
    }

    public static void whitelist(Activity activity) {
        StatusBarHelper.create(activity).statusBarDarkFont(false).applyBar();
    }

    public static void blacklist(Activity activity) {
        StatusBarHelper.create(activity).statusBarDarkFont(true).applyBar();
    }
}
