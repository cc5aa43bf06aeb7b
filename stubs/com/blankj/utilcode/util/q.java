// Stand-in name: utilcode's LogUtils, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class q {
    private q() {
    }

    public static void a(Object... contents) {
        LogUtils.d(contents);
    }
}
