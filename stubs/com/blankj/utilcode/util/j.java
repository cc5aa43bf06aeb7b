// Stand-in name: utilcode's FileUtils.getFileNameNoExtension, under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;


public final class j {
    private j() {
    }

    public static String f(String filePath) {
        return FileUtils.getFileNameNoExtension(filePath);
    }
}
