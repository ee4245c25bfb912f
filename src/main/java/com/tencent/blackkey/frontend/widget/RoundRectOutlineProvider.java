/*
 * Gives a view a rounded-rectangle outline covering its full current width and height, with the
 * corner radius fixed at construction and reused each time the outline is requested.
 */
package com.tencent.blackkey.frontend.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {

    private final float radius;

    public RoundRectOutlineProvider(float radius) {
        this.radius = radius;
    }

    public final float getRadius() {
        return this.radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
    }
}
