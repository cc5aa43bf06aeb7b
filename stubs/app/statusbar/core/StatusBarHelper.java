// Stand-in name: ImmersionBar (com.geyifeng.immersionbar) as the app's status-bar helper
// (create = with, applyBar = init); hands on to ImmersionBar.
package app.statusbar.core;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public final class StatusBarHelper {
    private final ImmersionBar bar;

    private StatusBarHelper(ImmersionBar bar) {
        this.bar = bar;
    }

    public static StatusBarHelper create(Activity activity) {
        return new StatusBarHelper(ImmersionBar.with(activity));
    }

    public StatusBarHelper transparentBar() {
        bar.transparentBar();
        return this;
    }

    public StatusBarHelper statusBarDarkFont(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    public void applyBar() {
        bar.init();
    }
}
