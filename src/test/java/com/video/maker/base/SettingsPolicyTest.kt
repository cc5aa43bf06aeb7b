package com.video.maker.base

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.zenritec.app.widget.JwrdhjActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsPolicyTest {

    private fun openFromSettings(row: Int): JwrdhjActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(row).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        return Robolectric.buildActivity(JwrdhjActivity::class.java, intent).setup().get()
    }

    private fun JwrdhjActivity.shown() = findViewById<TextView>(ViewIds.tv_title).text.toString() to
        shadowOf(findViewById<android.webkit.WebView>(ViewIds.web)).lastLoadedUrl

    @Test
    fun settingsRowsOpenThePolicyPagesWithTheirTitlesAndBothGoBack() {
        val privacy = openFromSettings(ViewIds.cl_privacy)
        assertEquals("Privacy Policy" to "https://policy.example/privacy", privacy.shown())
        val terms = openFromSettings(ViewIds.cl_terms)
        assertEquals("Terms of Services" to "https://policy.example/terms", terms.shown())

        terms.findViewById<View>(ViewIds.iv_back).performClick()
        assertTrue(terms.isFinishing)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(ViewIds.iv_back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isFinishing)
    }
}
