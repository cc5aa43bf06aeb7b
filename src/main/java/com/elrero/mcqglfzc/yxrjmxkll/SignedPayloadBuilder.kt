/*
 * Builds an encrypted payload from a JSON object string. It appends a checkcode derived from the
 * string's MD5, encrypts the result with AesEncryptor, and returns the ciphertext as Base64 with a
 * fixed prefix.
 */
package com.elrero.mcqglfzc.yxrjmxkll

import android.util.Base64
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import java.nio.charset.StandardCharsets

object SignedPayloadBuilder {
    // Swaps the first and last 8 characters of the MD5 string of the input
    private fun shuffleMd5(data: String): String {
        val md5String: String = EncryptUtils.encryptMD5ToString(data)
        return md5String.run {
            // On the 32-character MD5 hex, part1 is characters 24–31, part2 is characters 8–23,
            // and part3 is characters 0–7, so the length stays 32.
            val part1 = md5String.substring(md5String.length - 8)
            val part2 = md5String.substring(8, md5String.length - 8)
            val part3 = md5String.substring(0, 8)
            part1 + part2 + part3
        }
    }

    fun buildSignedPayload(data: String): String {
        val checkcode = shuffleMd5(data)
        // Drop the closing brace and append the checkcode field
        val body = data.substring(0, data.length - 1)
        val signedBody = String.format("%s,\"checkcode\":\"%s\"}", body, checkcode)
        var result = ""
        val bytes = signedBody.toByteArray()
        val utf8Body = String(bytes, StandardCharsets.UTF_8)
        val sign = AesEncryptor.encryptECB(utf8Body)
        // sign is treated as a hex string and turned back into raw bytes before Base64 encoding.
        val signBytes = ConvertUtils.hexString2Bytes(sign)
        // An empty sign leaves result empty, so the caller gets an empty string rather than the
        // bare prefix.
        if (sign.isNotEmpty()) {
            val encoded = Base64.encodeToString(signBytes, Base64.NO_WRAP)
            result = "I2%s".format(encoded)
        }
        return result
    }
}
