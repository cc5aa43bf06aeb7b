// Stand-in name: utilcode's SizeUtils.dp2px, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class w {
    private w() {
    }

    public static int a(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
