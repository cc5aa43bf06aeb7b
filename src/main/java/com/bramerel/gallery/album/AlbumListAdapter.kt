package com.bramerel.gallery.album

import android.widget.ImageView
import app.list.ItemList
import app.photo.resources.R
import com.bumptech.glide.Glide
import e.f.a.c.a.a
import e.f.a.c.a.b

/**
 * The album row: each album's first image and its name with the count of its images.
 */
class AlbumListAdapter : a<ItemList, b>(R.layout.item_album) {

    override fun a(holder: b, item: ItemList) {
        holder.a(R.id.tv_album_name, "${item.title} (${item.items.size})")
        Glide.with(x_2).load(item.items.firstOrNull()?.title).centerCrop()
            .into(holder.c<ImageView>(R.id.iv_album_cover))
    }
}
