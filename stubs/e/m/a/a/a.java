// Stand-in for the HTTP helper library the Application hands its OkHttpClient to: it keeps that
// app-wide client for the app's own requests.
package e.m.a.a;

import okhttp3.OkHttpClient;

public final class a {
    private static volatile OkHttpClient client;

    private a() {
    }

    public static void a(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** The app-wide client; a plain one until the Application has handed its own. */
    public static OkHttpClient a() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
