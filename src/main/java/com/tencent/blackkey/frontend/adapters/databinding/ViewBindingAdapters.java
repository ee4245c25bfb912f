/*
 * Data-binding setters for views: visibility changes with optional show and hide animations, a
 * rounded outline clip, and rounded backgrounds built from a color with an optional radius and
 * stroke. The animated visibility path keeps its progress in the view's R.id.viewState tag, so a
 * later call can tell a running show or hide from a settled state.
 */
package com.tencent.blackkey.frontend.adapters.databinding;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;

import com.tencent.blackkey.frontend.utils.DimensionUtils;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.blackkey.frontend.widget.RoundRectDrawable;
import com.tencent.blackkey.frontend.widget.RoundRectOutlineProvider;
import com.tencent.blackkey.platform.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ViewBindingAdapters {

    public static final ViewBindingAdapters INSTANCE = new ViewBindingAdapters();

    private ViewBindingAdapters() {

    }


    /**
     * Tag values used here: 1 while a show animation runs, 2 while a hide runs, and 0 after either
     * ends.
     */
    public static final void animateVisibility(final View view, final boolean visible, final Animation animateShowAnim, final Animation animateHideAnim) {

        // With no animation for the requested direction, visibility switches at once and the tag
        // is left as it is.
        if ((animateShowAnim == null && visible) || (animateHideAnim == null && !visible)) {

            view.setVisibility(visible ? View.VISIBLE : View.GONE);

        } else {

            Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Detaches this listener from the Animation so it is not run again on a later
                    // start of the same object.
                    animation.setAnimationListener(null);
                    view.setTag(R.id.viewState, 0);
                    // A hide only becomes GONE here, so the animation plays while the view is
                    // still visible.
                    if (!visible) {
                        view.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };

            // Shows when the view is GONE or a hide is in progress. A view that is already visible
            // and not hiding is left alone, so repeated binds do not restart the animation.
            if (visible && (view.getVisibility() == View.GONE || Intrinsics.areEqual(view.getTag(R.id.viewState), 2))) {

                view.setTag(R.id.viewState, 1);
                view.setVisibility(View.VISIBLE);
                animateShowAnim.setAnimationListener(animationListener);
                view.startAnimation(animateShowAnim);

            } else if (!visible && (view.getVisibility() == View.VISIBLE || Intrinsics.areEqual(view.getTag(R.id.viewState), 1))) {

                view.setTag(R.id.viewState, 2);
                animateHideAnim.setAnimationListener(animationListener);
                view.startAnimation(animateHideAnim);

            }
        }
    }

    public static final void setOutlineRadius(final View view, final float radius) {
        ViewOutlineProvider currentProvider = view.getOutlineProvider();

        class OutlineUpdater extends Lambda implements Function0 {

            void update() {
                // 半径为负数时使用高度的一半
                float outlineRadiusActual = radius < 0 ? view.getHeight() / 2.0F : radius;

                // The provider is replaced only when the current one is not a
                // RoundRectOutlineProvider or its radius differs. For example, radius -1 on a view
                // 48px high gives 24, and a second call at that height changes nothing.
                if (currentProvider == null || !(currentProvider instanceof RoundRectOutlineProvider)
                        || ((RoundRectOutlineProvider) currentProvider).getRadius() != outlineRadiusActual) {
                    view.setOutlineProvider((ViewOutlineProvider) new RoundRectOutlineProvider(outlineRadiusActual));
                    view.setClipToOutline(true);
                }
            }

            public Object invoke() {
                update();
                return Unit.INSTANCE;
            }

            OutlineUpdater() {
                super(0);
            }
        }

        Function0 updater = new OutlineUpdater();
        // A height of 0 means layout has not happened yet. The update is posted so that
        // getHeight is real by the time it runs.
        if (view.getHeight() == 0) {
            view.post((Runnable) new FunctionRunnable(updater));
        } else {
            updater.invoke();
        }
    }


    /**
     * colorRes is resolved through ThemeAttrsKt.resolveAttrData with the view's context. radius is
     * in dp and is converted with DimensionUtils.dpToPx. A null radius or stroke width passes -1
     * to the drawable.
     */
    public static final void setBackgroundColorRes(
            View v,
            int colorRes,
            Integer radius,
            Float strokeWidth) {
        RoundRectDrawable d = new RoundRectDrawable();
        Context context = v.getContext();
        d.setColor(ThemeAttrsKt.resolveAttrData(colorRes, context));
        d.setRadius(radius != null ? DimensionUtils.dpToPx(radius) : -1.0f);
        d.setStrokeWidth(strokeWidth != null ? strokeWidth : -1.0f);
        v.setBackground(d);
    }

    public static final void setBackgroundColorHex(
            View v,
            String colorHex,
            Integer radius,
            Float strokeWidth) {
        RoundRectDrawable d = new RoundRectDrawable();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        d.setColor(Color.parseColor(colorHex));
        d.setRadius(radius != null ? DimensionUtils.dpToPx(radius) : -1.0f);
        d.setStrokeWidth(strokeWidth != null ? strokeWidth : -1.0f);
        v.setBackground(d);
    }

    /**
     * Same as setBackgroundColorHex, except that radius is taken as pixels with no dp conversion.
     */
    public static final void setBackgroundColorHexPx(
            View v,
            String colorHex,
            Integer radius,
            Float strokeWidth) {
        RoundRectDrawable d = new RoundRectDrawable();
        d.setColor(Color.parseColor(colorHex));
        d.setRadius(radius != null ? radius : -1.0f);
        d.setStrokeWidth(strokeWidth != null ? strokeWidth : -1.0f);
        v.setBackground(d);
    }
}
