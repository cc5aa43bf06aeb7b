package com.fenrofen.app.web

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import com.example.browser.gate.InAppBrowserActivity
import com.hybrid.core.appsflyer.AppsFlyerReporter
import com.hybrid.core.facebook.FacebookReporter
import com.hybrid.core.umeng.UmengReporter
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page's messages, posted on the web shell's JavaScript interface as the page would. */
@RunWith(RobolectricTestRunner::class)
class WebHandlersTest {
    private lateinit var shell: MainWebActivity
    private lateinit var web: WebView

    @Before
    fun open() {
        shell = Robolectric.buildActivity(MainWebActivity::class.java).setup().get()
        web = shell.getWebView()
    }

    private fun post(action: String, message: String): String? {
        val bridge = shadowOf(web).getJavascriptInterface(MainWebActivity.BRIDGE_NAME) as MainWebActivity.PageBridge
        bridge.postMessage("""{"action":"$action","callback_id":"cb","message":$message}""")
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(web).lastEvaluatedJavascript
    }

    private fun answer(success: Boolean, response: String?) =
        "window.PurePure.exec.nativeCallback('cb', $success, $response,false);"

    private fun event(name: String, message: String?) = "window.PurePure.fireDocumentEvent('$name',$message);"

    private fun resolvable(pkg: String, filter: IntentFilter) = ComponentName(pkg, "$pkg.Main").let {
        shadowOf(shell.packageManager).addActivityIfNotPresent(it)
        shadowOf(shell.packageManager).addIntentFilterForActivity(it, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    private fun openBrowser(): String = JSONObject(post("open_link", """{"target":"in_app_browser","url":"https://page.example/"}""")!!
        .substringAfter("true, ").substringBefore(",false);")).getString("browser_id")

    @Test
    fun closeFinishesTheTopActivity() {
        assertEquals(answer(true, null), post("close", """{"type":"finish"}"""))
        assertTrue(shell.isFinishing)
    }

    @Test
    fun inAppBrowserReturnsTheAppSchemeLinkAndClosesByTab() {
        val id = openBrowser()
        assertEquals(answer(true, """{"result":1,"browser_id":"$id"}"""), shadowOf(web).lastEvaluatedJavascript)
        val started = shadowOf(shell).nextStartedActivityForResult
        assertEquals(8008, started.requestCode)
        val browser = Robolectric.buildActivity(InAppBrowserActivity::class.java, started.intent).setup().get()
        val page = browser.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://page.example/", shadowOf(page).lastLoadedUrl)
        val client = shadowOf(page).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(page, "https://page.example/next"))
        assertTrue(client.shouldOverrideUrlLoading(page, "com.elrero.mcqglfzc://wps?paid=1"))
        assertTrue(browser.isFinishing)
        shadowOf(shell).receiveResult(started.intent, shadowOf(browser).resultCode, shadowOf(browser).resultIntent)
        assertEquals(event("open_url", "'com.elrero.mcqglfzc://wps?paid=1'"), shadowOf(web).lastEvaluatedJavascript)

        val second = Robolectric.buildActivity(InAppBrowserActivity::class.java, started.intent).setup().get()
        post("close_tab", """{"id":"other"}""")
        assertFalse(second.isFinishing)
        assertEquals(answer(true, null), post("close_tab", """{"id":"$id"}"""))
        assertTrue(second.isFinishing)
    }

    @Test
    fun systemBrowserOpensTheLinkInThePackage() {
        resolvable("com.browser", IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        assertEquals(answer(true, """{"result":1}"""),
            post("open_link", """{"target":"system_browser","url":"https://page.example/","option":{"package":"com.browser"}}"""))
        val started = shadowOf(shell).nextStartedActivity
        assertEquals("com.browser", started.`package`)
        assertEquals("https://page.example/", started.dataString)
    }

    @Test
    fun statusBarStyleSetsTheTopActivityIcons() {
        val light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        assertEquals(answer(true, null), post("status_bar_style", """{"style":"white"}"""))
        assertEquals(0, shell.window.decorView.systemUiVisibility and light)
        post("status_bar_style", """{"style":"black"}""")
        assertEquals(light, shell.window.decorView.systemUiVisibility and light)
    }

    @Test
    fun payAnswersTheStoreOutcome() {
        post("pay", """{"type":"inapp","product_id":"coins_50"}""")
        for (i in 0 until 50) if (shadowOf(web).lastEvaluatedJavascript == null) Thread.sleep(50).also { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(answer(false, """{"code":3,"message":"Billing service unavailable on device."}"""), shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun hideLoadingDismissesTheProgress() {
        assertTrue(shell.progressBar.isShowing)
        assertEquals(answer(true, null), post("hide_loading", "{}"))
        assertFalse(shell.progressBar.isShowing)
    }

    @Test
    fun sendEmailOpensAnEmailChooser() {
        resolvable("com.mail", IntentFilter(Intent.ACTION_CHOOSER))
        assertEquals(answer(true, """{"result":1}"""),
            post("send_email", """{"to_recipients":["a@b.example"],"subject":"Hi","message_body":"Body"}"""))
        val mail = shadowOf(shell).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:", "a@b.example", "Hi", "Body"), with(mail) {
            listOf(action, dataString, getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single(), getStringExtra(Intent.EXTRA_SUBJECT), getStringExtra(Intent.EXTRA_TEXT))
        })
    }

    @Test
    fun trackEventReachesEachNamedTracker() {
        assertEquals(answer(true, null),
            post("track_event", """{"types":["apps_flyer","fb","umeng","none"],"event":"buy","attributes":{"k":"v"}}"""))
        for (events in listOf(AppsFlyerReporter.instance.events, FacebookReporter.instance.events, UmengReporter.instance.events)) {
            assertEquals("buy {k=v}", events.last())
        }
    }

    @Test
    fun startActivityAnswersWithItsResult() {
        resolvable("com.pay", IntentFilter("none"))
        val config = """{\"package_name\":\"com.pay\",\"class_name\":\"com.pay.Main\",\"request_code\":7,\"extras\":{\"n\":2,\"d\":1.5,\"w\":2.96,\"b\":true,\"s\":\"t\"}}"""
        post("start_activity", """{"jsonString":"$config"}""")
        val started = shadowOf(shell).nextStartedActivityForResult
        assertEquals(listOf(7, "com.pay.Main", 2, 1.5, 2.96, true, "t"), with(started.intent) {
            listOf(started.requestCode, component!!.className, getIntExtra("n", 0), getDoubleExtra("d", 0.0), getDoubleExtra("w", 0.0), getBooleanExtra("b", false), getStringExtra("s"))
        })
        shadowOf(shell).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("statusCode", 200).putExtra("content", "done"))
        assertEquals(answer(true, """{"statusCode":200,"content":"done","requestCode":7,"resultCode":-1}"""), shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun clearCookiesRemovesThem() {
        CookieManager.getInstance().setCookie("https://page.example", "k=v")
        assertEquals(answer(true, null), post("clear_cookies", """{"contents":["https://page.example"]}"""))
        assertNull(CookieManager.getInstance().getCookie("https://page.example"))
    }

    @Test
    fun checkedErrorPaths() {
        // An unknown close type is answered and does nothing.
        assertEquals(answer(true, null), post("close", """{"type":"fly"}"""))
        assertFalse(shell.isFinishing)
        // A blank jsonString is answered with its error.
        assertEquals(answer(false, """{"message":"jsonString field isNullOrBlank"}"""), post("start_activity", """{"jsonString":" "}"""))
        // The app's own activities that are not exported are refused.
        val own = """{\"package_name\":\"com.elrero.mcqglfzc\",\"class_name\":\"com.video.maker.home.MainActivity\",\"request_code\":1,\"extras\":{}}"""
        assertEquals(answer(false, """{"message":"activity not exported"}"""), post("start_activity", """{"jsonString":"$own"}"""))
        assertNull(shadowOf(shell).nextStartedActivityForResult)
        // An unknown action is answered with its error; an unknown link target gets no answer.
        assertEquals(answer(false, """{"message":"unknown action fly"}"""), post("fly", "{}"))
        assertEquals(answer(false, """{"message":"unknown action fly"}"""), post("open_link", """{"target":"tab","url":"u"}"""))
        // A cancelled in-app browser fires exit_ with its id.
        val id = openBrowser()
        shadowOf(shell).receiveResult(shadowOf(shell).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(event("exit_$id", null), shadowOf(web).lastEvaluatedJavascript)
    }
}
