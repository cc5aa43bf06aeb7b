// Stand-in name: utilcode's SPUtils under the short names the app's code calls (c = getInstance,
// a = getString, b = put); hands on to utilcodex.
package com.blankj.utilcode.util;

public final class u {
    private final SPUtils sp;

    private u(SPUtils sp) {
        this.sp = sp;
    }

    public static u c(String name) {
        return new u(SPUtils.getInstance(name));
    }

    public String a(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void b(String key, String value) {
        sp.put(key, value);
    }
}
