// Stand-in name: utilcode's FileIOUtils.writeFileFromString, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class i {
    private i() {
    }

    public static boolean a(String filePath, String content) {
        return FileIOUtils.writeFileFromString(filePath, content);
    }
}
