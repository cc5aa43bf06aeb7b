package com.bridetec.studio.coins

/** One page of the VIP banner: its text, background and inner picture (drawable ids). */
data class ShareOption(val text: String, val ivBg: Int, val ivInner: Int)
