// Stand-in name: utilcode's DeviceUtils.getUniqueDeviceId, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class g_2 {
    private g_2() {
    }

    public static String a() {
        return DeviceUtils.getUniqueDeviceId();
    }
}
