// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_fade_web (the plugin is
// not in Maven): the views JwrdhjActivity reads, each found by its id.
package kotlinx.android.synthetic.main.activity_fade_web

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.resource.ViewIds

val Activity.web: WebView get() = findViewById<WebView>(ViewIds.web)!!
val Activity.iv_back: ImageView get() = findViewById<ImageView>(ViewIds.iv_back)!!
val Activity.tv_title: TextView get() = findViewById<TextView>(ViewIds.tv_title)!!
