// Stand-in name: ImmersionBar (com.geyifeng.immersionbar) under the short names the app's code
// calls (a = with, r = transparentBar, b = statusBarDarkFont, l = init); hands on to ImmersionBar.
package e.h.a;

import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.ImmersionBar;

public final class h_2 {
    private final ImmersionBar bar;

    private h_2(ImmersionBar bar) {
        this.bar = bar;
    }

    public static h_2 a(DialogFragment fragment) {
        return new h_2(ImmersionBar.with(fragment));
    }

    public h_2 r() {
        bar.transparentBar();
        return this;
    }

    public h_2 b(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    public void l() {
        bar.init();
    }
}
