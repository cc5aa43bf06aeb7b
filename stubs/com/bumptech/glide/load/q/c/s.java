// Stand-in name: Glide's RoundedCorners (final, so not extended) under the short name the app's
// code calls: every step hands on to a RoundedCorners of the same radius.
package com.bumptech.glide.load.q.c;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

public final class s implements Transformation<Bitmap> {
    private final RoundedCorners corners;

    public s(int radius) {
        corners = new RoundedCorners(radius);
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        return corners.transform(context, resource, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        corners.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof s && corners.equals(((s) o).corners);
    }

    @Override
    public int hashCode() {
        return corners.hashCode();
    }
}
