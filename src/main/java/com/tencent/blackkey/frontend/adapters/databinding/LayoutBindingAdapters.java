package com.tencent.blackkey.frontend.adapters.databinding;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0007J3\u0010\t\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\u00062\b\b\u0001\u0010\u000b\u001a\u00020\f2\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\r\u001a\u0004\u0018\u00010\bH\u0007\u00a2\u0006\u0002\u0010\u000eJ1\u0010\t\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\u00062\u0006\u0010\u000f\u001a\u00020\u00102\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\r\u001a\u0004\u0018\u00010\bH\u0007\u00a2\u0006\u0002\u0010\u0011J1\u0010\u0012\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\u00062\u0006\u0010\u000f\u001a\u00020\u00102\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\r\u001a\u0004\u0018\u00010\bH\u0007\u00a2\u0006\u0002\u0010\u0011J,\u0010\u0013\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0014\u001a\u00020\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u0017H\u0007\u00a8\u0006\u0019", d2 = {"Lcom/tencent/blackkey/frontend/adapters/databinding/LayoutBindingAdapters;",
        "", "()V", "setLayoutRoundCornerRadius", "", "view", "Landroid/view/View;", "radius", "",
        "setRoundBackgroundColor", "v", "attr", "", "thickness",
        "(Landroid/view/View;ILjava/lang/Float;Ljava/lang/Float;)V", "colorHex", "",
        "(Landroid/view/View;Ljava/lang/String;Ljava/lang/Float;Ljava/lang/Float;)V", "setRoundBackgroundColorRadiusPx",
        "setVisible", "visible", "", "enterTransition", "Landroid/view/animation/Animation;", "leaveTransition",
        "platform_release"})
public final class LayoutBindingAdapters {
    public static final LayoutBindingAdapters INSTANCE = new LayoutBindingAdapters();

    public static final void setVisible(final android.view.View view, final boolean visible,
    android.view.animation.Animation enterTransition,
    android.view.animation.Animation leaveTransition) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        // The viewState tag holds 0 when idle, 1 while entering and 2 while leaving.
        android.view.animation.Animation.AnimationListener listener = new android.view.animation.Animation.AnimationListener() {
            @java.lang.Override()
            public void onAnimationEnd(android.view.animation.Animation animation) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(animation, "animation");
                animation.setAnimationListener(((android.view.animation.Animation.AnimationListener)null));
                view.setTag(com.tencent.blackkey.platform.R.id.viewState, 0);
                if (visible) {
                    return;
                }
                view.setVisibility(android.view.View.GONE);
            }

            @java.lang.Override()
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }

            @java.lang.Override()
            public void onAnimationStart(android.view.animation.Animation animation) {
            }
        };
        if ((enterTransition == null) && visible) {
            view.setVisibility(android.view.View.VISIBLE);
        }
        else {
            if ((leaveTransition == null) && (!visible)) {
                view.setVisibility(android.view.View.GONE);
            }
            else {
                if (visible && ((view.getVisibility() == android.view.View.GONE) || kotlin.jvm.internal.Intrinsics.areEqual(view.getTag(com.tencent.blackkey.platform.R.id.viewState), 2))) {
                    view.setTag(com.tencent.blackkey.platform.R.id.viewState, 1);
                    if (enterTransition == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                    }
                    enterTransition.setAnimationListener(listener);
                    view.setVisibility(android.view.View.VISIBLE);
                    view.startAnimation(enterTransition);
                }
                else if ((!visible) && ((view.getVisibility() == android.view.View.VISIBLE) || kotlin.jvm.internal.Intrinsics.areEqual(view.getTag(com.tencent.blackkey.platform.R.id.viewState), 1))) {
                    view.setTag(com.tencent.blackkey.platform.R.id.viewState, 2);
                    if (leaveTransition == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                    }
                    leaveTransition.setAnimationListener(listener);
                    view.startAnimation(leaveTransition);
                }
            }
        }
    }

    // The name some layouts bind it under: shown, or gone when not.
    public static final void setVisibleGoneIfVisible(android.view.View view, boolean visible,
    android.view.animation.Animation enterTransition, android.view.animation.Animation leaveTransition) {
        setVisible(view, visible, enterTransition, leaveTransition);
    }

    // The name the trim screen's layout binds it under.
    public static final void setVisibleAnimated(android.view.View view, boolean visible,
    android.view.animation.Animation enterTransition, android.view.animation.Animation leaveTransition) {
        setVisible(view, visible, enterTransition, leaveTransition);
    }

    public static final void setLayoutRoundCornerRadius(final android.view.View view, final float radius) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        final android.view.ViewOutlineProvider ol = view.getOutlineProvider();
        final class OutlineUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
            OutlineUpdater() {
                super(0);
            }

            @java.lang.Override()
            public kotlin.Unit invoke() {
                updateOutline();
                return kotlin.Unit.INSTANCE;
            }

            public final void updateOutline() {
                // A negative radius means half of the view's height.
                float actualRadius = ((java.lang.Number)com.tencent.blackkey.common.json.BooleanPickKt.pick(radius < 0, view.getHeight() / 2.0F, radius)).floatValue();
                if ((ol == null) || ((!(ol instanceof com.tencent.blackkey.frontend.widget.RoundRectOutlineProvider)) || (((com.tencent.blackkey.frontend.widget.RoundRectOutlineProvider)ol).getRadius() != actualRadius))) {
                    view.setOutlineProvider(((android.view.ViewOutlineProvider)new com.tencent.blackkey.frontend.widget.RoundRectOutlineProvider(actualRadius)));
                    view.setClipToOutline(true);
                }
            }
        }
        kotlin.jvm.functions.Function0<kotlin.Unit> outlineUpdater = new OutlineUpdater();
        if (view.getHeight() == 0) {
            view.post(((java.lang.Runnable)new com.tencent.blackkey.frontend.adapters.databinding.InvokeRunnable(outlineUpdater)));
        }
        else {
            outlineUpdater.invoke();
        }
    }

    public static final void setRoundBackgroundColor(android.view.View v,
    int attr,
    java.lang.Float radius,
    java.lang.Float thickness) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(v, "v");
        com.tencent.blackkey.frontend.widget.RoundRectDrawable drawable = new com.tencent.blackkey.frontend.widget.RoundRectDrawable();
        android.content.Context context = v.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "v.context");
        drawable.setColor(com.tencent.blackkey.frontend.utils.ThemeAttrsKt.resolveResource(attr, context));
        drawable.setRadius(radius != null ? com.tencent.blackkey.frontend.utils.DimensionUtils.dpToPx(radius.floatValue()) : -1.0F);
        drawable.setStrokeWidth(thickness != null ? thickness.floatValue() : -1.0F);
        v.setBackground(drawable);
    }

    public static final void setRoundBackgroundColorHex(android.view.View v,
    java.lang.String colorHex,
    java.lang.Float radius,
    java.lang.Float thickness) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(v, "v");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(colorHex, "colorHex");
        com.tencent.blackkey.frontend.widget.RoundRectDrawable drawable = new com.tencent.blackkey.frontend.widget.RoundRectDrawable();
        drawable.setColor(android.graphics.Color.parseColor(colorHex));
        drawable.setRadius(radius != null ? com.tencent.blackkey.frontend.utils.DimensionUtils.dpToPx(radius.floatValue()) : -1.0F);
        drawable.setStrokeWidth(thickness != null ? thickness.floatValue() : -1.0F);
        v.setBackground(drawable);
    }

    public static final void setRoundBackgroundColorRadiusPx(android.view.View v,
    java.lang.String colorHex,
    java.lang.Float radius,
    java.lang.Float thickness) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(v, "v");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(colorHex, "colorHex");
        com.tencent.blackkey.frontend.widget.RoundRectDrawable drawable = new com.tencent.blackkey.frontend.widget.RoundRectDrawable();
        drawable.setColor(android.graphics.Color.parseColor(colorHex));
        drawable.setRadius(radius != null ? radius.floatValue() : -1.0F);
        drawable.setStrokeWidth(thickness != null ? thickness.floatValue() : -1.0F);
        v.setBackground(drawable);
    }

    private LayoutBindingAdapters() {
    }
}
