package com.elrero.mcqglfzc.startup

import android.content.Intent
import android.os.Looper
import app.callback.BaseUrl
import app.filter.SirStorage
import app.model2.ChannelConfig
import app.setup.AppSetup
import app.tracking.ChannelTracker
import app.tracking.UserTracker
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.elrero.mcqglfzc.noir.YpkjwtApplication
import com.example.gate.FirewallGate
import com.example.gate.server.ConfigServer
import com.fenrofen.app.web.MainWebActivity
import com.video.maker.home.MainActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app from its start: the Application, the launcher's gate and the web shell it opens. */
@RunWith(RobolectricTestRunner::class)
class GateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val passing = """{"is_status_ok":"1","pass_utc":"0","launch":{"hy_web_host":"http://127.0.0.1:9/page"}}"""

    @Before
    fun clear() {
        SPUtils.getInstance().clear()
        SPUtils.getInstance("sir").clear()
    }

    // The launcher, with the gate pointed at a server of that config (none: a closed port).
    private fun launch(config: String?): Intent {
        val server = ConfigServer.serve(config ?: "", 0).point()
        if (config == null) server.stop()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        var next: Intent? = null
        for (i in 0 until 100) if (next == null) Thread.sleep(50).also { idle(); next = shadowOf(app).nextStartedActivity }
        server.stop()
        assertTrue(splash.isFinishing)
        return next!!
    }

    private fun config(json: String) = GsonUtils.fromJson(json, ChannelConfig::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun applicationStartsTrackersAndTheAppWideClient() {
        UserTracker.userId = null
        ChannelTracker.channel = null
        (app as YpkjwtApplication).onCreate()
        assertEquals("Google Play", ChannelTracker.channel)
        assertEquals(app, AppSetup.application)
        val client = e.m.a.a.a.a()
        assertEquals(30000, client.connectTimeoutMillis())
        assertEquals(30000, client.writeTimeoutMillis())
        for (i in 0 until 100) if (UserTracker.userId == null) Thread.sleep(50)
        assertEquals(32, UserTracker.userId!!.length)
    }

    @Test
    fun passingConfigOpensTheWebShellAtItsHost() {
        val next = launch(passing)
        assertEquals(MainWebActivity::class.java.name, next.component!!.className)
        assertTrue(SirStorage.INSTANCE.lastPassTime > 0)
        val shell = Robolectric.buildActivity(MainWebActivity::class.java, next).setup().get()
        assertEquals("http://127.0.0.1:9/page", shadowOf(shell.getWebView()).lastLoadedUrl)
    }

    @Test
    fun configThatDoesNotPassOpensHome() {
        assertEquals(MainActivity::class.java.name, launch(passing.replace("\"1\"", "\"0\"")).component!!.className)
        assertTrue(SirStorage.INSTANCE.lastPassTime <= 0)
    }

    @Test
    fun noServerOpensHome() {
        assertEquals(MainActivity::class.java.name, launch(null).component!!.className)
    }

    @Test
    fun gateRules() {
        val now = System.currentTimeMillis() / 1000
        assertTrue(FirewallGate.passes(config("""{"is_status_ok":"true","pass_utc":"$now"}""")))
        assertFalse(FirewallGate.passes(config("""{"is_status_ok":"0","pass_utc":"0"}""")))
        assertFalse(FirewallGate.passes(config("""{"is_status_ok":"1","pass_utc":"${now + 3600}"}""")))
        assertFalse(FirewallGate.passes(config("""{"is_status_ok":"1"}""")))
        var local: Boolean? = null
        FirewallGate.passLocal { local = it }
        assertEquals(false, local)
        SirStorage.INSTANCE.setSirData(config(passing))
        FirewallGate.passLocal { local = it }
        assertEquals(true, local)
        // One launch per reset.
        FirewallGate.reset()
        FirewallGate.launchSecondaryActivity()
        FirewallGate.launchPrimaryActivity()
        idle()
        assertEquals(MainActivity::class.java.name, started())
        assertNull(started())
        FirewallGate.reset()
        FirewallGate.launchPrimaryActivity()
        idle()
        assertEquals(MainWebActivity::class.java.name, started())
    }

    @Test
    fun baseUrlFallbacks() {
        assertEquals("https://portal.example", BaseUrl.getBaseUrl())
        SirStorage.INSTANCE.setSirData(config("""{"launch":{"hy_web_host":" "}}"""))
        assertEquals("https://portal.example", BaseUrl.getBaseUrl())
        SirStorage.INSTANCE.setSirData(config(passing))
        assertEquals("http://127.0.0.1:9/page", BaseUrl.getBaseUrl())
        SPUtils.getInstance().put("Base_Url", "http://127.0.0.1:8/")
        assertEquals("http://127.0.0.1:8/", BaseUrl.getBaseUrl())
    }
}
