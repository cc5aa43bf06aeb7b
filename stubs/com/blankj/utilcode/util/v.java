// Stand-in name: utilcode's ScreenUtils.getScreenWidth, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class v {
    private v() {
    }

    public static int a() {
        return ScreenUtils.getScreenWidth();
    }
}
