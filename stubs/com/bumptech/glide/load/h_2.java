// Stand-in name: Glide's MultiTransformation (of bitmaps) under the short name the app's code
// calls; it is the real class.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public class h_2 extends MultiTransformation<Bitmap> {
    @SafeVarargs
    public h_2(Transformation<Bitmap>... transformations) {
        super(transformations);
    }
}
