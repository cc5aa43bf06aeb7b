package com.bramerel.gallery.album

import android.widget.ImageView
import app.loading.MediaItem
import app.photo.resources.R
import com.bumptech.glide.Glide
import e.f.a.c.a.a
import e.f.a.c.a.b

/**
 * The image grid: each picture of the chosen album, loaded from its path.
 */
class ImageGridAdapter : a<MediaItem, b>(R.layout.item_album_image) {

    override fun a(holder: b, item: MediaItem) {
        Glide.with(x_2).load(item.title).centerCrop().into(holder.c<ImageView>(R.id.iv_image))
    }
}
