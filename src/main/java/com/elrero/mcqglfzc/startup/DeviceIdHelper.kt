/*
 * Derives a device identifier and caches it in the "libDeviceId" preferences file, so later calls
 * return the stored value. getDeviceId joins Build fields with the id from getGoogleAdId and
 * hashes the result with MD5. getGoogleAdId caches its own value under a separate key.
 * getAndroidId reads ANDROID_ID on its own and shares no state.
 */
package com.elrero.mcqglfzc.startup

import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeviceIdHelper {

    private val prefs = SPUtils.getInstance("libDeviceId")

    private fun buildHardwareString(): String {
        return "35" + Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.SERIAL + Build.USER
    }

    suspend fun getDeviceId(): String {

        // An empty string means nothing is stored yet, so the hash is computed only on the first
        // call or after the key is cleared.
        prefs.getString("deviceId", "").run {
            if (isNotEmpty()) {
                return this
            }
        }
        // Once stored, the hash stays fixed even if the build fields or the ad id later change.
        val deviceId = EncryptUtils.encryptMD5ToString(buildHardwareString() + getGoogleAdId())
        prefs.put("deviceId", deviceId)
        return deviceId
    }

    fun getAndroidId(): String {
        // Settings.Secure.getString may return null, and the elvis turns that into an empty
        // string.
        return Settings.Secure.getString(
            Utils.getApp().contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
    }


    suspend fun getGoogleAdId(): String {
        val id = prefs.getString("googleAdId", "")
        if (id.isNotEmpty()) {
            return id
        }
        // A cached ad id skips this lookup. If the lookup throws, the value from
        // DeviceUtils.getUniqueDeviceId() is stored in its place and is never retried.
        return withContext(Dispatchers.IO) {
            val advertisingIdInfo = try {
                val info: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(Utils.getApp())
                info.id
            } catch (e: Throwable) {
                e.printStackTrace()
                DeviceUtils.getUniqueDeviceId()
            }
            prefs.put("googleAdId", advertisingIdInfo)
            return@withContext advertisingIdInfo
        }
    }



}
