/*
 * Draws a rounded rectangle over its bounds with one Paint, either filled or stroked. The setters
 * store a field, copy it into the paint where needed and call invalidateSelf so the host redraws.
 * draw reads radius and strokeWidth again on every call.
 */
package com.tencent.blackkey.frontend.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.tencent.blackkey.frontend.utils.ColorUtils;

import kotlin.NotImplementedError;

public final class RoundRectDrawable extends Drawable {

    private int alpha;
    private int color = -1;
    /**
     * A negative value selects a pill shape: draw then uses half the rectangle's height as the
     * corner radius.
     */
    private float radius = -1.0f;
    /**
     * A negative value means fill. Zero or more means stroke, but the inset in draw applies only
     * above zero.
     */
    private float strokeWidth = -1.0f;

    private final Paint paint = new Paint();

    public RoundRectDrawable()
    {
        this.alpha = 255;
    }

    public final void setColor(int color) {
        this.color = color;
        this.paint.setColor(this.color);
        this.paint.setAntiAlias(true);
        invalidateSelf();
    }

    public final void setRadius(float radius) {
        this.radius = radius;
        invalidateSelf();
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        if (this.strokeWidth < 0.0f) {
            this.paint.setStyle(Paint.Style.FILL);
        } else {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.strokeWidth);
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rectF = new RectF(getBounds());
        if (this.strokeWidth > 0.0f) {
            // The stroke is centred on the path, so insetting by half its width keeps it inside
            // the bounds. For example, width 4 on 100x40 bounds draws on a 96x36 rect.
            rectF.inset(this.strokeWidth / 2, this.strokeWidth / 2);
        }
        float cornerRadius = this.radius;
        if (this.radius < 0.0f) {
            // Continuing the example, a 36-high rect gets radius 18, giving fully round ends.
            cornerRadius = rectF.height() / 2.0f;
        }
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        setColor(ColorUtils.withAlpha(this.color, ((float) this.alpha) / 255.0f));
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Returns the PixelFormat codes: -2 (TRANSPARENT) at alpha 0, -1 (OPAQUE) at 255, and -3
        // (TRANSLUCENT) for anything between.
        int currentAlpha = this.alpha;
        if (currentAlpha == 0) {
            return -2;
        }
        if (currentAlpha != 255) {
            return -3;
        }
        return -1;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new NotImplementedError("An operation is not implemented: " + "to be implemented: setColorFilter");
    }
}
