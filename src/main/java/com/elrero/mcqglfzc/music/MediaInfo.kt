/*
 * Gson fills one media record from JSON; every field is nullable, so a missing key leaves null,
 * and only coins can be reassigned.
 */
package com.elrero.mcqglfzc.music

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MediaInfo(
    @SerializedName("coins")
    var coins: Int?,
    @SerializedName("data")
    val data: String?,
    @SerializedName("edit_preview")
    val editPreview: String?,
    @SerializedName("ext")
    val ext: String?,
    @SerializedName("main_preview")
    val mainPreview: String?,
    @SerializedName("localExists")
    val localExists: Boolean?
)
