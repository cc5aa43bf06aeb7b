package com.video.maker.base

import android.os.Bundle
import android.view.View
import app.common.core.view.click.ClickSelectionHelper
import app.resource.LayoutRes
import app.resource.ViewIds
import com.elrero.mcqglfzc.base.BaseActivity
import com.zenritec.app.widget.JwrdhjActivity

/** Settings: back, and the privacy policy and terms pages. */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_fade_settings)
        val back = findViewById<View>(ViewIds.iv_back)
        val privacy = findViewById<View>(ViewIds.cl_privacy)
        val terms = findViewById<View>(ViewIds.cl_terms)
        back.setOnClickListener { finish() }
        privacy.setOnClickListener { JwrdhjActivity.start(this, "Privacy Policy") }
        terms.setOnClickListener { JwrdhjActivity.start(this, "Terms of Services") }
        ClickSelectionHelper.bind(back, privacy, terms)
    }
}
