package com.elrero.mcqglfzc.startup

import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.g_2
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.u
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeviceIdHelper {

    private val prefs = u.c("libDeviceId")

    private fun buildHardwareString(): String {
        return "35" + Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.SERIAL + Build.USER
    }

    suspend fun getDeviceId(): String {

        // A stored non-empty id is returned as is, so the id stays fixed after the first call even
        // if build fields or the ad id later change.
        prefs.a("deviceId", "").run {
            if (isNotEmpty()) {
                return this
            }
        }
        val deviceId = h_2.a(buildHardwareString() + getGoogleAdId())
        prefs.b("deviceId", deviceId)
        return deviceId
    }

    fun getAndroidId(): String {
        // Returns an empty string when the system returns null.
        return Settings.Secure.getString(
            Utils.getApp().contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
    }


    suspend fun getGoogleAdId(): String {
        val id = prefs.a("googleAdId", "")
        if (id.isNotEmpty()) {
            return id
        }
        // A cached ad id skips this lookup. If the lookup throws, the value from g_2.a() is stored
        // in its place and is never retried.
        return withContext(Dispatchers.IO) {
            val advertisingIdInfo = try {
                val info: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(Utils.getApp())
                info.id
            } catch (e: Throwable) {
                e.printStackTrace()
                g_2.a()
            }
            prefs.b("googleAdId", advertisingIdInfo)
            return@withContext advertisingIdInfo
        }
    }



}
