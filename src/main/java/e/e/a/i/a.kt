package e.e.a.i

import android.graphics.Bitmap

/**
 * The frame source of the video encoder: a() gives the next frame, hasNext() tells whether one is
 * left.
 */
interface a {
    fun a(): Bitmap

    fun hasNext(): Boolean
}
