package com.video.maker.home

import app.resource.LayoutRes
import app.resource.ViewIds
import com.elrero.mcqglfzc.music.MediaInfo
import e.f.a.c.a.a
import e.f.a.c.a.b

/**
 * The home grid: one cell per beat, effect or music item, showing its name and, when it is priced,
 * its price in coins.
 */
class SoundAdapter : a<MediaInfo, b>(LayoutRes.item_fade_sound) {

    fun setData(list: List<MediaInfo>) = setNewData(list)

    override fun a(holder: b, item: MediaInfo) {
        val coins = item.coins ?: 0
        holder.a(ViewIds.tv_title, item.mainPreview ?: item.data)
        holder.a(ViewIds.tv_price, if (coins > 0) "$coins coins" else "Free")
    }
}
