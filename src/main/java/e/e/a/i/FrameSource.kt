package e.e.a.i

import android.graphics.Bitmap

/**
 * The frame source of the video encoder: nextFrame() gives the next frame, hasNext() tells whether
 * one is left.
 */
interface FrameSource {
    fun nextFrame(): Bitmap

    fun hasNext(): Boolean
}
