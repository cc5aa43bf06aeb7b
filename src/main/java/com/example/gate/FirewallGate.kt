package com.example.gate

import android.app.Activity
import app.filter.SirStorage
import app.model2.ChannelConfig
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.elrero.mcqglfzc.startup.SplashActivity
import com.fenrofen.app.web.MainWebActivity
import com.video.maker.home.MainActivity
import okhttp3.Request
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The start gate: passes when the channel config says its status is ok and its pass time (UTC
 * seconds) has come. The first decision after reset launches the web shell on pass, the native
 * home otherwise, and finishes the splash.
 */
object FirewallGate {
    private const val DEFAULT_GATE_URL = "https://gate.example/channel_config"
    private val launched = AtomicBoolean(false)

    /** The gate's address: the "Gate_Url" preference, else the fixed default. */
    fun gateUrl(): String = SPUtils.getInstance().getString("Gate_Url", DEFAULT_GATE_URL)

    fun reset() {
        launched.set(false)
    }

    /** Fetches the config from the gate's address and stores it; a failure does not pass. */
    fun pass(callback: (Boolean) -> Unit) {
        val passed = try {
            val config = e.m.a.a.a.a().newCall(Request.Builder().url(gateUrl()).build()).execute().use {
                if (it.isSuccessful) GsonUtils.fromJson(it.body()!!.string(), ChannelConfig::class.java) else null
            }
            SirStorage.INSTANCE.setSirData(config!!)
            passes(config)
        } catch (e: Exception) {
            false
        }
        if (passed) {
            SirStorage.INSTANCE.setLastPassTime(System.currentTimeMillis())
        }
        callback(passed)
    }

    /** Decides from the stored config, without the network. */
    fun passLocal(callback: (Boolean) -> Unit) {
        callback(SirStorage.INSTANCE.sirData?.let { passes(it) } == true)
    }

    fun passes(config: ChannelConfig): Boolean {
        val passUtc = config.passUtc?.toLongOrNull() ?: return false
        return config.isStatusOk() in setOf("1", "true") && passUtc * 1000 <= System.currentTimeMillis()
    }

    fun launchPrimaryActivity() = launch(MainWebActivity::class.java)

    fun launchSecondaryActivity() = launch(MainActivity::class.java)

    private fun launch(activity: Class<out Activity>) {
        if (launched.compareAndSet(false, true)) {
            ThreadUtils.runOnUiThread {
                ActivityUtils.startActivity(activity)
                ActivityUtils.finishActivity(SplashActivity::class.java)
            }
        }
    }
}
