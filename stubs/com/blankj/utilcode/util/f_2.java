// Stand-in name: utilcode's ConvertUtils (inputStream2String, hexString2Bytes), under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class f_2 {
    private f_2() {
    }

    public static String a(java.io.InputStream is, String charsetName) {
        return ConvertUtils.inputStream2String(is, charsetName);
    }

    public static byte[] b(String hexString) {
        return ConvertUtils.hexString2Bytes(hexString);
    }
}
