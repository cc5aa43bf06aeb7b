/*
 * Works out the base URL: a value saved under "Base_Url" in the default preferences wins, and the
 * launch host from SirStorage, or the portal address, only serves as its default.
 */
package app.callback;

import com.blankj.utilcode.util.SPUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.filter.SirStorage;
import app.model2.ChannelConfig;
import app.model2.HostInfo;

public final class BaseUrl {
    /**
     * The fallback is the stored launch host, or the fixed portal address when that host is null
     * or isBlank accepts it.
     */
    public static final String getBaseUrl() {
        ChannelConfig data = SirStorage.INSTANCE.getSirData();
        String url = null;
        HostInfo launch;
        String host;
        if (data != null && (launch = data.getLaunch()) != null) {
            host = launch.getHost();
        } else {
            host = null;
        }
        if (host == null || StringsKt.isBlank(host)) {
            url = "https://portal.example";
        } else {
            // Reads and parses the stored ChannelConfig a second time; only this branch assigns
            // url from the host.
            ChannelConfig data2 = SirStorage.INSTANCE.getSirData();
            if (data2 != null) {
                HostInfo launch2 = data2.getLaunch();
                if (launch2 != null) {
                    url = launch2.getHost();
                }
            }
        }
        // The default applies only when no "Base_Url" entry exists. Example: with no entry and a
        // launch host of "  ", the portal address is returned; with an entry saved, that entry is
        // returned whatever the launch host is.
        String baseUrl = SPUtils.getInstance().getString("Base_Url", url);
        Intrinsics.checkNotNullExpressionValue(baseUrl, "SPUtils.getInstance().getString(\"Base_Url\", url)");
        return baseUrl;
    }
}
