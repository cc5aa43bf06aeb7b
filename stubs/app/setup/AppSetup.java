// Stand-in for the app-setup SDK, a service that is not rebuilt here: it records the application
// it is started with.
package app.setup;

import android.app.Application;

public final class AppSetup {
    public static volatile Application application;

    private AppSetup() {
    }

    public static void init(Application app) {
        application = app;
    }
}
