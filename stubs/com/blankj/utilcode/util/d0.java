// Stand-in name: utilcode's Utils (getApp, init), under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class d0 {
    private d0() {
    }

    public static android.app.Application a() {
        return Utils.getApp();
    }

    public static void a(android.app.Application app) {
        Utils.init(app);
    }
}
