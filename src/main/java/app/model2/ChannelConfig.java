/*
 * Gson model for a channel configuration: each field maps to the JSON key in its annotation, and
 * only launch, kp_ready, pass_utc and is_status_ok have getters. Equality and hashing cover all
 * nine fields, so configs parsed from identical JSON are equal and hash alike.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChannelConfig {
    @com.google.gson.annotations.SerializedName("channels")
    private List<String> channels;
    @com.google.gson.annotations.SerializedName("kp_ready")
    private String kpReady;
    @com.google.gson.annotations.SerializedName("launch")
    private HostInfo launch;
    /**
     * Declared as List<Object>, so Gson fills it with whatever element types the JSON holds, such
     * as maps for objects and doubles for numbers.
     */
    @com.google.gson.annotations.SerializedName("necessary_channels")
    private List<Object> necessaryChannels;
    @com.google.gson.annotations.SerializedName("optional_channels")
    private List<String> optionalChannels;
    @com.google.gson.annotations.SerializedName("pass_utc")
    private String passUtc;
    /**
     * Kept as a string like the other ready and status flags; this class never turns it into a
     * boolean.
     */
    @com.google.gson.annotations.SerializedName("is_status_ok")
    private String isStatusOk;
    @com.google.gson.annotations.SerializedName("ui_ready")
    private String uiReady;
    @com.google.gson.annotations.SerializedName("up_ready")
    private String upReady;

    public final HostInfo getLaunch() {
        return this.launch;
    }

    public final String getKpReady() {
        return this.kpReady;
    }

    public final String getPassUtc() {
        return this.passUtc;
    }

    public final String isStatusOk() {
        return this.isStatusOk;
    }

    /**
     * The labels use the JSON key names rather than the field names, so logged output lines up
     * with the raw response.
     */
    public String toString() {
        return "ChannelConfig(channels=" + this.channels + ", is_status_ok=" + this.isStatusOk + ", kp_ready=" + this.kpReady + ", launch=" + this.launch + ", necessary_channels=" + this.necessaryChannels + ", optional_channels=" + this.optionalChannels + ", pass_utc=" + this.passUtc + ", ui_ready=" + this.uiReady + ", up_ready=" + this.upReady + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChannelConfig) {
            ChannelConfig other = (ChannelConfig) obj;
            // Intrinsics.areEqual treats two nulls as equal, so a key missing from both documents
            // does not break equality.
            if (Intrinsics.areEqual(this.channels, other.channels) && Intrinsics.areEqual(this.isStatusOk, other.isStatusOk) && Intrinsics.areEqual(this.kpReady, other.kpReady) && Intrinsics.areEqual(this.launch, other.launch) && Intrinsics.areEqual(this.necessaryChannels, other.necessaryChannels) && Intrinsics.areEqual(this.optionalChannels, other.optionalChannels) && Intrinsics.areEqual(this.passUtc, other.passUtc) && Intrinsics.areEqual(this.uiReady, other.uiReady) && Intrinsics.areEqual(this.upReady, other.upReady)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        List<String> list = this.channels;
        int i = 0;
        // Folds the fields in the order channels, is_status_ok, kp_ready, launch,
        // necessary_channels, optional_channels, pass_utc, ui_ready, up_ready. It multiplies by 31
        // before adding each next field and counts null as 0. For example, a config with only
        // up_ready set hashes to that string's hash alone.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        String str = this.isStatusOk;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.kpReady;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        HostInfo hostInfo = this.launch;
        int hashCode4 = (hashCode3 + (hostInfo != null ? hostInfo.hashCode() : 0)) * 31;
        List<Object> list2 = this.necessaryChannels;
        int hashCode5 = (hashCode4 + (list2 != null ? list2.hashCode() : 0)) * 31;
        List<String> list3 = this.optionalChannels;
        int hashCode6 = (hashCode5 + (list3 != null ? list3.hashCode() : 0)) * 31;
        String str3 = this.passUtc;
        int hashCode7 = (hashCode6 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.uiReady;
        int hashCode8 = (hashCode7 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.upReady;
        if (str5 != null) {
            i = str5.hashCode();
        }
        return hashCode8 + i;
    }
}
