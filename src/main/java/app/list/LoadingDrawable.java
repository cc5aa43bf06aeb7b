/*
 * Draws a loading frame: a black fill, a four-color stripe along the bottom, and over them a white
 * mask with the fade_dialog_bg shape cut out. The black and the stripe show only inside that
 * shape, and the mask is rebuilt whenever the bounds change.
 */
package app.list;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.resource.DrawableRes;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDrawable extends Drawable {
    private Drawable background;
    private Bitmap cachedBitmap;
    /**
     * In draw, each color gets an equal share of the width, so adding a color shortens every
     * segment.
     */
    private int[] colors = {Color.parseColor("#2c2ad8"), Color.parseColor("#ff2d7e"), Color.parseColor("#ffe23f"), Color.parseColor("#57f9ff")};
    private Paint paint;
    /**
     * Stripe thickness in pixels; draw also uses it to lift the line by half its width so the
     * stripe sits flush on the bottom edge.
     */
    private final int strokeWidth = SizeUtils.dp2px(4.0f);

    public int getOpacity() {
        return -2;
    }

    public void setAlpha(int i) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * Throws NullPointerException if the background resource cannot be loaded. Otherwise it
     * prepares an anti-aliased stroke paint that all stripe segments share.
     */
    public LoadingDrawable() {
        Drawable drawable = Utils.getApp().getDrawable(DrawableRes.fade_dialog_bg);
        if (drawable != null) {
            this.background = drawable;
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.strokeWidth);
            return;
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        if (rect != null) {
            // Rendering here rather than in draw keeps bitmap allocation out of every frame. A
            // rect with zero width or height makes Bitmap.createBitmap throw.
            this.cachedBitmap = renderComposite(rect);
        } else {
            Intrinsics.throwJavaNpe();
            throw null;
        }
    }

    private final Bitmap renderComposite(Rect rect) {
        Bitmap createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint2 = new Paint();
        canvas.drawBitmap(renderBackground(rect), 0.0f, 0.0f, paint2);
        // SRC_OUT keeps the white source only where the background already drawn is transparent,
        // which leaves a white layer with the background's shape punched out.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(renderWhite(rect), 0.0f, 0.0f, paint2);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "bmp");
        return createBitmap;
    }

    private final Bitmap renderBackground(Rect rect) {
        Drawable drawable = this.background;
        Bitmap createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(rect);
        drawable.draw(canvas);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "bmp");
        return createBitmap;
    }

    private final Bitmap renderWhite(Rect rect) {
        Bitmap createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap).drawColor(Color.WHITE);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "bmp");
        return createBitmap;
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawColor(Color.BLACK);
        float width = getBounds().width();
        // Example: bounds 400 px wide give 100 px per color, so the segments span 0–100, 100–200,
        // 200–300 and 300–400.
        float length = width / this.colors.length;
        int i = 0;
        for (int i2 : this.colors) {
            int i3 = i + 1;
            this.paint.setColor(i2);
            canvas.drawLine(i * length, getBounds().height() - this.strokeWidth / 2.0f, i3 * length, getBounds().height() - this.strokeWidth / 2.0f, this.paint);
            i = i3;
        }
        Bitmap bitmap = this.cachedBitmap;
        // Before the first bounds change there is no mask yet, so only the black fill and the
        // stripe are drawn.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        }
    }
}
