// Stand-in name: utilcode's AppUtils.getAppName, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class d {
    private d() {
    }

    public static String b() {
        return AppUtils.getAppName();
    }
}
