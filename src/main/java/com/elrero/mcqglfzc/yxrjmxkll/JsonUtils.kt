/*
 * Gson helpers that convert between objects or maps and JSON strings, plus view add and remove
 * calls that log exceptions at debug level instead of throwing them.
 */
package com.elrero.mcqglfzc.yxrjmxkll

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

private val HTML_GSON = Gson()
/**
 * Unlike HTML_GSON, this instance writes characters such as < and > literally instead of as
 * unicode escapes.
 */
private val SHARED_GSON: Gson = GsonBuilder()
    .run {
        disableHtmlEscaping()
        create()
    }

/**
 * Only maps are serialized to JSON. Every other value uses its own toString.
 */
fun Any.smartToString(): String {
    return when (this) {
        is Map<*, *> -> this.toJsonString()
        else -> this.toString()
    }
}

fun Any.toJsonString(htmlEscape: Boolean = true): String {
    return if (htmlEscape) HTML_GSON.toJson(this) else SHARED_GSON.toJson(this)
}

fun fromJsonToMap(src: String?, htmlEscape: Boolean = true): Map<String, Any> {
    // Any exception thrown while parsing yields an empty map after the stack trace is printed.
    return runCatching {
        val map: Map<String, Any> = (if (htmlEscape) SHARED_GSON else HTML_GSON).fromJson(src, HashMap::class.java as Type)
        map
    }.onFailure { it.printStackTrace() }.getOrDefault(mapOf())
}

fun View?.removeSelfSafely() {
    // If the view is null or has no parent, the cast throws, and the exception is only logged.
    try {
        (this?.parent as ViewGroup).removeView(this) //删除自身，所以 this
    } catch (e: Exception) {
        LogUtils.d("removeSelfSafely", e)
    }
}

fun ViewGroup.addViewSafely(child: View, params: ViewGroup.LayoutParams) {
    try {
        this.addView(child, params)
    } catch (e: Exception) {
        LogUtils.d("addViewSafely", e)
    }
}
