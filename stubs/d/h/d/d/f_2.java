// Stand-in name: androidx ResourcesCompat (a = getDrawable); hands on to androidx.
package d.h.d.d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class f_2 {
    private f_2() {
    }

    public static Drawable a(Context context, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), id, theme);
    }
}
