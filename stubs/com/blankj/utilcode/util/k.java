// Stand-in name: utilcode's GsonUtils (fromJson, toJson), under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class k {
    private k() {
    }

    public static <T> T a(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }

    public static String a(Object object) {
        return GsonUtils.toJson(object);
    }
}
