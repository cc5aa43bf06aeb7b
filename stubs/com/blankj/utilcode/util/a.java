// Stand-in name: utilcode's ActivityUtils, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class a {
    private a() {
    }

    public static android.app.Activity c() {
        return ActivityUtils.getTopActivity();
    }

    public static void a(android.app.Activity activity) {
        ActivityUtils.finishActivity(activity);
    }

    public static boolean b(android.content.Intent intent) {
        return ActivityUtils.startActivity(intent);
    }
}
