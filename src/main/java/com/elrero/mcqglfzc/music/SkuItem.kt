/*
 * Describes one purchasable SKU that Gson fills from JSON and that can pass between Android
 * components inside a Parcel. The Parcel constructor must read the four fields in the same order
 * writeToParcel writes them, because a Parcel holds values by position, not by name.
 */
package com.elrero.mcqglfzc.music

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SkuItem(
    @SerializedName("effect")
    val effect: Int?,
    @SerializedName("isSub")
    val isSub: Boolean?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("sku")
    val sku: String?
):Parcelable{
    /**
     * readValue with as? yields null for a value written as null or of another type, so the
     * nullable fields never throw here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * effect and isSub go through writeValue rather than writeInt, so a null survives the round
     * trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(effect)
        parcel.writeValue(isSub)
        parcel.writeString(price)
        parcel.writeString(sku)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuItem> {
        override fun createFromParcel(parcel: Parcel): SkuItem {
            return SkuItem(parcel)
        }

        override fun newArray(size: Int): Array<SkuItem?> {
            return arrayOfNulls(size)
        }
    }
}
