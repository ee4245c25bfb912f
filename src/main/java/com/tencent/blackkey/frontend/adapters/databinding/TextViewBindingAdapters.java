package com.tencent.blackkey.frontend.adapters.databinding;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\"\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0006\u0010\t\u001a\u00020\nH\u0007J \u0010\u000b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\u00062\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u000eH\u0007J\u0018\u0010\u0010\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\u00062\u0006\u0010\u0011\u001a\u00020\u000eH\u0007J\u0018\u0010\u0010\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\u00062\u0006\u0010\u0012\u001a\u00020\u0013H\u0007\u00a8\u0006\u0014", d2 = {"Lcom/tencent/blackkey/frontend/adapters/databinding/TextViewDatabindingAdapters;",
        "", "()V", "setLargeNumber", "", "textView", "Landroid/widget/TextView;", "number", "Ljava/math/BigDecimal;",
        "largeNumberAbbr", "", "setTextDrawableSize", "view", "widthDp", "", "heightDp", "setTintAttr", "attr", "hex",
        "", "platform_release"})
public final class TextViewBindingAdapters {
    public static final TextViewBindingAdapters INSTANCE = new TextViewBindingAdapters();

    public static final void setLargeNumber(android.widget.TextView textView,
    java.math.BigDecimal number, boolean largeNumberAbbr) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(textView, "textView");
        if (number == null) {
            textView.setText((java.lang.CharSequence)"0");
        }
        else {
            textView.setText((java.lang.CharSequence)com.tencent.blackkey.frontend.utils.BkNumberFormat.INSTANCE.formatNum(number, largeNumberAbbr));
        }
    }

    public static final void setTintAttr(android.widget.TextView view,
    int attr) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        android.content.Context context = view.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        view.setTextColor(android.content.res.ColorStateList.valueOf(com.tencent.blackkey.frontend.utils.ThemeAttrsKt.resolveResource(attr, context)));
    }

    public static final void setTextColorHex(android.widget.TextView view,
    java.lang.String hex) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(hex, "hex");
        view.setTextColor(android.graphics.Color.parseColor(hex));
    }

    public static final void setTextDrawableSize(android.widget.TextView view, int widthDp, int heightDp) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        android.graphics.drawable.Drawable[] drawables = view.getCompoundDrawables();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(drawables, "view.compoundDrawables");
        java.util.Collection<android.graphics.drawable.Drawable> nonNullDrawables = new java.util.ArrayList<>();
        for (android.graphics.drawable.Drawable element : drawables) {
            if (element != null) {
                nonNullDrawables.add(element);
            }
        }
        for (android.graphics.drawable.Drawable it : (java.util.List<android.graphics.drawable.Drawable>)nonNullDrawables) {
            it.setBounds(0, 0, com.tencent.blackkey.frontend.utils.DimensionUtils.dpToPx(widthDp), com.tencent.blackkey.frontend.utils.DimensionUtils.dpToPx(heightDp));
        }
    }

    private TextViewBindingAdapters() {
    }
}
