/*
 * Loads the center image and shows it in the activity's center ImageView. Decoding and rotation
 * run on Dispatchers.IO. A pre-draw listener then marks the center ready, shows the bitmap before
 * the next draw and removes itself. If the activity's loaded flag is still false, the bitmap is
 * also shown right away.
 */
package com.elrero.mcqglfzc.editlist

import android.view.ViewTreeObserver
import android.widget.ImageView
import app.resource.ViewIds
import com.blankj.utilcode.util.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CenterImageLoader(private val activity: AapnudkxddbohmaActivity) {

    suspend fun run() {
        val centerBitmap = withContext(Dispatchers.IO) {
            val raw = ImageUtils.getBitmap(activity.centerSource, 1080, 1080)
            val radians = ImageUtils.getRotateDegree(activity.centerSource)
            // The bitmap is decoded to fit within 1080 by 1080 and turned about its middle by the
            // rotation value read from the same source.
            ImageUtils.rotate(raw, radians, (raw.width / 2).toFloat(), (raw.height / 2).toFloat())
        }

        val iv = activity.findViewById<ImageView>(ViewIds.iv_center)
        val vto = iv.viewTreeObserver
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                activity.setCenterReady(true)
                activity.showCenterBitmap(centerBitmap)
                // 原 observer 失效时改用视图当前的 observer
                (if (vto.isAlive) vto else iv.viewTreeObserver).removeOnPreDrawListener(this)
                // Returning true lets the pending draw go ahead.
                return true
            }
        })

        if (!activity.isCenterLoaded) {
            activity.showCenterBitmap(centerBitmap)
        }
    }
}
