/*
 * Follows the app from its launcher activity through each screen it opens, one screen per loop
 * pass. Each activity is set up, then given about two seconds of real time and ten seconds of
 * main-looper time, so both background threads and delayed posts can run. The visible text of its
 * view tree is gathered depth first and the decor view is drawn into a PNG. The next screen is
 * taken from the application's record of started intents, and the loop ends when none is left or
 * the screen cap is reached.
 */
package com.elrero.mcqglfzc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.gate.server.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app with Robolectric as its host: the manifest's Application is created, the launcher
 * activity is launched, the main looper runs, and each screen that opens is printed with the texts
 * it shows and saved as a PNG under app/target/screens. The gate asks the config server stand-in on
 * this machine, serving the file that -Dstart.config names (by default the sample, which passes).
 * Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Caps the loop so activities that keep starting one another still end the run.
     */
    private static final int MAX_SCREENS = 6;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The default path is relative to the working directory of the run.
        String config = System.getProperty("start.config", "../stubs/com/example/gate/server/channel_config.json");
        ConfigServer gate = ConfigServer.serve(
                new String(Files.readAllBytes(Paths.get(config)), StandardCharsets.UTF_8), 0).point();
        System.out.println("Gate config: " + config + " served at " + gate.url());
        // Null when the manifest declares no launcher activity for this package, which the check
        // below reports before stopping.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (next == null) {
            System.out.println("The manifest names no launcher activity.");
            return;
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
            // Class.forName throws if the component class is missing, and asSubclass throws if it
            // is not an Activity.
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // 20 rounds of a 100 ms sleep and 500 ms of looper time: 2 s of real time for threads
            // and 10 s of looper time for timed posts such as a splash delay.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            File png = new File(dir, "screen-" + screen + "-" + type.getSimpleName() + ".png");
            saveScreenshot(root, png);
            System.out.println("Screen " + screen + ": " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
            System.out.println("  texts:" + (texts.length() == 0 ? " (none)" : texts));
            System.out.println("  screenshot: " + png.getAbsolutePath());
            // Takes the next started intent not yet taken; null ends the loop.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // GONE and INVISIBLE subtrees are skipped whole, so text under a hidden parent is left out
        // even when the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView such as buttons count too; each non-empty text is appended as "
        // [text]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void saveScreenshot(View root, File png) throws Exception {
        // A view that was never laid out has zero size, and createBitmap rejects zero dimensions,
        // so at least a 1x1 image is written.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
