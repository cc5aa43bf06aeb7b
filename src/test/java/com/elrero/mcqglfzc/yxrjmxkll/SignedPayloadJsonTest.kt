package com.elrero.mcqglfzc.yxrjmxkll

import android.util.Base64
import android.widget.FrameLayout
import android.widget.TextView
import com.elrero.mcqglfzc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class SignedPayloadJsonTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun signedPayloadIsI2Base64OfTheAesBodyWithSwappedMd5() {
        val data = """{"uid":"42","name":"é"}"""
        val out = SignedPayloadBuilder.buildSignedPayload(data)
        assertTrue(out.startsWith("I2"))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(app.getString(R.string.sign_key).toByteArray(), "AES"))
        val body = String(cipher.doFinal(Base64.decode(out.substring(2), Base64.NO_WRAP)))
        val md5 = MessageDigest.getInstance("MD5").digest(data.toByteArray()).joinToString("") { "%02X".format(it) }
        val check = md5.substring(24) + md5.substring(8, 24) + md5.substring(0, 8)
        assertEquals("""{"uid":"42","name":"é","checkcode":"$check"}""", body)
    }

    @Test
    fun toJsonStringEscapesHtmlOnlyWhenAsked() {
        val map = mapOf("a" to "<b>&'")
        assertEquals("""{"a":"\u003cb\u003e\u0026\u0027"}""", map.toJsonString())
        assertEquals("""{"a":"<b>&'"}""", map.toJsonString(false))
        assertEquals(map.toJsonString(), map.smartToString())
    }

    @Test
    fun fromJsonToMapParsesAndGivesEmptyMapOnBadInput() {
        val map = fromJsonToMap("""{"a":"<b>","n":2,"o":{"k":true}}""")
        assertEquals("<b>", map["a"])
        assertEquals(2.0, map["n"])
        assertEquals(mapOf("k" to true), map["o"])
        assertEquals(emptyMap<String, Any>(), fromJsonToMap("not json"))
        assertEquals(emptyMap<String, Any>(), fromJsonToMap("[1]", false))
    }

    @Test
    fun safeViewAddAndRemoveNeverThrow() {
        val parent = FrameLayout(app)
        val other = FrameLayout(app)
        val child = TextView(app)
        val params = FrameLayout.LayoutParams(10, 10)
        parent.addViewSafely(child, params)
        assertSame(parent, child.parent)
        other.addViewSafely(child, params)
        assertSame(parent, child.parent)
        child.removeSelfSafely()
        assertNull(child.parent)
        child.removeSelfSafely()
        null.removeSelfSafely()
        assertEquals(0, other.childCount)
    }
}
