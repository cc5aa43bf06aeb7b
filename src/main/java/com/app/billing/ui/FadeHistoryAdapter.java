package com.app.billing.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.q.c.s;

import f.a0.d.k;

import app.resource.LayoutRes;
import app.resource.ViewIds;

/**
 * Binds each ImageItem's preview URL into the imageView8 view of an item_fade_history row.
 */
final class FadeHistoryAdapter extends e.f.a.c.a.a<ImageItem, e.f.a.c.a.b> {
    public FadeHistoryAdapter() {
        super(LayoutRes.item_fade_history);
    }

    @Override
    protected void a(e.f.a.c.a.b holder, ImageItem item) {
        ImageView imageView = holder != null ?
                (ImageView) holder.c(ViewIds.imageView8) : null;
        String url = item != null ? item.getPreviewUrl() : null;
        e.d.a.j<Drawable> drawableJ = e.d.a.c_2.e(x_2)
                .a(url);
        // Center-crop the preview and round its corners
        drawableJ.a(e.d.a.r.e_2.b(new com.bumptech.glide.load.h_2(new com.bumptech.glide.load.q.c.g_2(), new s(SizeUtils.dp2px((float) 18)))));
        // The request is built before this check, but it is only started on the line below, so a
        // null holder throws before anything loads.
        if (imageView == null) {
            k.a();
            throw null;
        }
        drawableJ.a(imageView);
    }
}
