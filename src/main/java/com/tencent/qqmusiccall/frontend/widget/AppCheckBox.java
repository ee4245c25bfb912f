/*
 * An image view that acts as a checkbox: a boolean flag picks one of two tinted icons. The checked
 * look uses the theme's accent color. The unchecked look is a circle shape tinted with the title
 * text color passed through withAlpha 0.5f. The constructor draws the unchecked look to match the
 * field's default false, and setChecked swaps the look only when the value changes.
 */
package com.tencent.qqmusiccall.frontend.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.tencent.blackkey.frontend.utils.ColorUtils;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppCheckBox extends AppCompatImageView {
    private boolean checked;

    public AppCheckBox(Context context, AttributeSet attributeSet) {
        // Mask 4 gives the three-argument constructor a defStyleAttr of 0 while attributeSet is
        // passed through.
        this(context, attributeSet, 0, 4, null);
    }

    public AppCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Needed because setChecked(false) on a fresh view returns early and would never set an
        // icon.
        showUncheckedIcon();
    }

    // Bits 2 and 4 of the mask select the defaults for attributeSet and defStyleAttr.
    public /* synthetic */ AppCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean value) {
        // Setting the same value again does no work, so the drawable and tint are not reloaded.
        if (checked == value) {
            return;
        }
        checked = value;
        if (value) {
            showCheckedIcon();
        } else {
            showUncheckedIcon();
        }
    }

    private final void showCheckedIcon() {
        setImageResource(R.drawable.ic_check_circle_white_24dp);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The accent color is resolved from the view's context theme each time the checked icon is
        // shown.
        ImageViewCompat.setImageTintList((ImageView) this, ColorStateList.valueOf(ThemeAttrsKt.resolveAttrData(R.attr.colorAccent, context)));
    }

    private final void showUncheckedIcon() {
        setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.circle_shape));
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        ImageViewCompat.setImageTintList((ImageView) this, ColorStateList.valueOf(ColorUtils.withAlpha(ThemeAttrsKt.resolveAttrData(R.attr.titleTextColor, context), 0.5f)));
    }
}
