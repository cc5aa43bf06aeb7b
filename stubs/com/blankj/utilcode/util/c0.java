// Stand-in name: utilcode's ToastUtils.showShort, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class c0 {
    private c0() {
    }

    public static void b(CharSequence text) {
        ToastUtils.showShort(text);
    }
}
