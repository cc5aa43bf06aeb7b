// Stand-in name: Glide's CenterCrop under the short name the app's code calls; it is the real class.
package com.bumptech.glide.load.q.c;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class g_2 extends CenterCrop {
}
