// Stand-in name: utilcode's ImageUtils (getBitmap, getRotateDegree, rotate, save), under the short name the app's code calls; hands on to utilcodex.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;

public final class l {
    private l() {
    }

    public static Bitmap a(String filePath, int maxWidth, int maxHeight) {
        return ImageUtils.getBitmap(filePath, maxWidth, maxHeight);
    }

    public static int a(String filePath) {
        return ImageUtils.getRotateDegree(filePath);
    }

    public static Bitmap a(Bitmap src, int degrees, float px, float py) {
        return ImageUtils.rotate(src, degrees, px, py);
    }

    public static boolean a(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        return ImageUtils.save(src, filePath, format);
    }
}
