// Stand-in name: utilcode's ThreadUtils.runOnUiThread, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class a0 {
    private a0() {
    }

    public static void a(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }
}
