package com.elrero.mcqglfzc.yxrjmxkll

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.Utils
import com.elrero.mcqglfzc.R

object AesEncryptor {
    // AES/ECB with the sign_key setting (res/values/sign.xml); hex out, "" when it cannot encrypt
    fun encryptECB(data: String): String {
        val key = Utils.getApp().getString(R.string.sign_key).toByteArray()
        return EncryptUtils.encryptAES2HexString(data.toByteArray(), key, "AES/ECB/PKCS5Padding", null)
    }
}
