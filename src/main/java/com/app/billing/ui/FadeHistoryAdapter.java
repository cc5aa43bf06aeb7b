/*
 * Binds an ImageItem into an item_fade_history row. It loads the preview URL with Glide into
 * imageView8, cropped to fill and with rounded corners.
 */
package com.app.billing.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import app.resource.LayoutRes;
import app.resource.ViewIds;

final class FadeHistoryAdapter extends e.f.a.c.a.a<ImageItem, e.f.a.c.a.b> {
    public FadeHistoryAdapter() {
        super(LayoutRes.item_fade_history);
    }

    @Override
    protected void a(e.f.a.c.a.b holder, ImageItem item) {
        ImageView imageView = holder != null ?
                (ImageView) holder.c(ViewIds.imageView8) : null;
        String url = item != null ? item.getPreviewUrl() : null;
        RequestBuilder<Drawable> request = Glide.with(x_2)
                .load(url);
        // Center-crop the preview and round its corners
        request = request.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(18)))));
        // With no holder there is no target view, so a NullPointerException is thrown before into
        // is reached.
        if (imageView == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        request.into(imageView);
    }
}
