// Stand-in name: android-gif-drawable's GifDrawable under the short name the app's code calls
// (a(i) = seekToFrameAndGet, d() = getNumberOfFrames); hands on to pl.droidsonroids.gif.GifDrawable.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;

import java.io.IOException;

public class b extends GifDrawable {
    public b(String filePath) throws IOException {
        super(filePath);
    }

    public Bitmap a(int frameIndex) {
        return seekToFrameAndGet(frameIndex);
    }

    public int d() {
        return getNumberOfFrames();
    }
}
