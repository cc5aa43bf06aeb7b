// Stand-in name: Glide (com.bumptech.glide.Glide) under the short name the app's code calls:
// e(ctx) is Glide.with(ctx), whose a(url) is RequestManager.load(url); hands on to Glide 4.12.
package e.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class c_2 {
    private c_2() {
    }

    public static Manager e(Context context) {
        return new Manager(Glide.with(context));
    }

    /** RequestManager: a(url) is load(url). */
    public static final class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        public j<Drawable> a(String url) {
            return new j<>(manager.load(url));
        }
    }
}
