/*
 * Sets up app-wide libraries when the process starts: utils, user tracking keyed by the Android
 * ID, app setup, the channel tag and analytics. The device ID is fetched in a GlobalScope IO
 * coroutine and then set as the tracking user ID, so it can arrive after onCreate returns. Last,
 * an OkHttp client with 30-second connect and read timeouts is built and passed on.
 */
package com.elrero.mcqglfzc.noir

import androidx.multidex.MultiDexApplication
import app.analytics.AnalyticsSdk
import app.network.client
import app.setup.AppSetup
import app.tracking.ChannelTracker
import app.tracking.UserTracker
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.elrero.mcqglfzc.startup.DeviceIdHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class YpkjwtApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        // Runs first because the later blankj utility calls, such as DeviceUtils, need the
        // application it stores.
        Utils.init(this)
        // Tracking starts under the Android ID; the user ID from DeviceIdHelper is set later on
        // an IO thread.
        UserTracker.init(this, DeviceUtils.getAndroidID())
        AppSetup.init(this)
        ChannelTracker.setChannel(this, "Google Play")
        AnalyticsSdk.init(this, "YOUR_APP_KEY", "", false)
        GlobalScope.launch(Dispatchers.IO) {
            val id = DeviceIdHelper.getDeviceId()
            UserTracker.setUserId(this@YpkjwtApplication, id)
        }

        val clientBuilder = OkHttpClient().newBuilder()
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
        clientBuilder.client()
        e.m.a.a.a.a(clientBuilder.build())
    }
}
