/*
 * Gson model holding the hy_web_host value. Equality and hashing depend only on that host, so two
 * instances with the same host, or with both hosts null, are equal.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class HostInfo {
    @com.google.gson.annotations.SerializedName("hy_web_host")
    private String host;

    public final String getHost() {
        return this.host;
    }

    public String toString() {
        return "HostInfo(hy_web_host=" + this.host + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HostInfo) {
            HostInfo other = (HostInfo) obj;
            if (Intrinsics.areEqual(this.host, other.host)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        String str = this.host;
        // A null host hashes to 0, which stays consistent with null hosts comparing equal.
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }
}
