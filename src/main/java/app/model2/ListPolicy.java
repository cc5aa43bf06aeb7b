package app.model2;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The page's status-bar styles: "white" gives the activity white status-bar icons, "black" dark
 * ones.
 */
public final class ListPolicy {
    private ListPolicy() {
    }

    public static void whitelist(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(false).init();
    }

    public static void blacklist(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }
}
