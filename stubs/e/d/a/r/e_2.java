// Stand-in name: Glide's RequestOptions under the short name the app's code calls: b(t) is
// RequestOptions.bitmapTransform(t); hands on to Glide 4.12.
package e.d.a.r;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public final class e_2 {
    private e_2() {
    }

    public static RequestOptions b(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
