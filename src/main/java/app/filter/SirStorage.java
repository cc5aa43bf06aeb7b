/*
 * Keeps channel data in the "sir" preferences: a ChannelConfig stored as JSON under "sir_data" and
 * a long under "last_pass_time". Each read parses the stored JSON anew, so callers get a fresh
 * object and later edits to it are not saved without setSirData.
 */
package app.filter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import app.model2.ChannelConfig;

import kotlin.jvm.internal.Intrinsics;

public final class SirStorage {
    public static final SirStorage INSTANCE = new SirStorage();
    private static final SPUtils sp = SPUtils.getInstance("sir");

    private SirStorage() {
    }

    public final ChannelConfig getSirData() {
        // When nothing is stored the result can be null, and callers such as getBaseUrl check for
        // that.
        return GsonUtils.fromJson(sp.getString("sir_data"), ChannelConfig.class);
    }

    public final void setLastPassTime(long j) {
        sp.put("last_pass_time", j);
    }

    public final long getLastPassTime() {
        return sp.getLong("last_pass_time");
    }

    public final void setSirData(ChannelConfig channelConfig) {
        Intrinsics.checkNotNullParameter(channelConfig, "channelConfig");
        sp.put("sir_data", GsonUtils.toJson(channelConfig));
    }
}
