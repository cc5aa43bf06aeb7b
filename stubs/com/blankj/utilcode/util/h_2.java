// Stand-in name: utilcode's EncryptUtils.encryptMD5ToString, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class h_2 {
    private h_2() {
    }

    public static String a(String data) {
        return EncryptUtils.encryptMD5ToString(data);
    }
}
