/*
 * Full-screen player page. start() passes a file path as an extra, and onCreate sets that path on
 * the VideoView and starts playback at once. A back button finishes the page.
 */
package com.elrero.mcqglfzc.coins

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.VideoView
import app.common.core.view.click.ClickSelectionHelper
import com.elrero.mcqglfzc.R
import com.elrero.mcqglfzc.base.BaseActivity

/**
 * The video page: plays the video at the path it is started with.
 */
class KxvuaActivity : BaseActivity() {

    companion object {
        /**
         * This one key is used by both start() and onCreate, so they must match.
         */
        private const val EXTRA_PATH = "path"

        fun start(activity: Activity, path: String) {
            activity.startActivity(Intent(activity, KxvuaActivity::class.java).putExtra(EXTRA_PATH, path))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fade_video)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        ClickSelectionHelper.bind(findViewById<ImageView>(R.id.iv_back))

        findViewById<VideoView>(R.id.video_view).apply {
            // This is null if the activity was started without start().
            setVideoPath(intent.getStringExtra(EXTRA_PATH))
            start()
        }
    }
}
