/*
 * Shows a full-page web view whose header text and page both come from the "title" extra that
 * start puts in the intent. onCreate reads the extra, loads one of two policy pages and wires the
 * back button; onDestroy detaches and tears down the web view, ignoring any exception.
 */
package com.zenritec.app.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.elrero.mcqglfzc.R
import com.elrero.mcqglfzc.base.BaseActivity
import app.common.core.view.click.ClickSelectionHelper
import kotlinx.android.synthetic.main.activity_fade_web.*

class JwrdhjActivity : BaseActivity() {
    private var title: String = ""

    private fun loadPage(url: String) {

        web.setBackgroundColor(Color.TRANSPARENT)
        web.settings.apply {
            setSupportZoom(false)
            builtInZoomControls = true
        }
        web.loadUrl(url)
    }

    private fun setupBackButton() {
        iv_back.setOnClickListener { finish() }
        ClickSelectionHelper.bind(iv_back)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fade_web)

        val newIntent: Intent? = intent
        newIntent?.apply {
            // A missing extra returns from onCreate here, leaving no page loaded and no back
            // listener.
            title = getStringExtra("title") ?: return
            tv_title.text = title
            // Only the exact text "Privacy Policy" picks the privacy page; any other title loads
            // the terms page.
            loadPage(
                if (title == "Privacy Policy") "https://policy.example/privacy" else "https://policy.example/terms"
            )
            setupBackButton()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            web?.apply {
                visibility = View.GONE
            // Clears all children of the parent, not only the web view.
            if( web.parent != null && web.parent is ViewGroup)(web.parent as ViewGroup).removeAllViews()

            clearHistory()
            clearCache(true)
                loadUrl("about:blank")
                // Ends this WebView alone; pauseTimers would stop the timers of every WebView in the
                // process.
                destroy()
            }
        } catch (ignored: Exception) {
        }
    }

    companion object Starter {

        fun start(context: Context, title: String) =
            context.startActivity(Intent(context, JwrdhjActivity::class.java).apply {
                // The key must match the one onCreate reads, or the screen opens with no page.
                putExtra("title", title)
            })
    }
}
