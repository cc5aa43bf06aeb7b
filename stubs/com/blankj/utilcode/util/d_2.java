// Stand-in name: utilcode's AppUtils.exitApp, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class d_2 {
    private d_2() {
    }

    public static void a() {
        AppUtils.exitApp();
    }
}
