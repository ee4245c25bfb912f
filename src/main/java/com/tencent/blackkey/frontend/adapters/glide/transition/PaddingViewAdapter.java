package com.tencent.blackkey.frontend.adapters.glide.transition;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.View;

import com.bumptech.glide.request.transition.Transition;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\b\u0002\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0001\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0006J\n\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\b\u0010\t\u001a\u00020\nH\u0016J\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\bH\u0016R\u000e\u0010\u0002\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e"}, d2 = {"Lcom/tencent/blackkey/frontend/adapters/glide/transition/PaddingViewAdapter;", "Lcom/bumptech/glide/request/transition/Transition$ViewAdapter;", "realAdapter", "targetWidth", "", "targetHeight", "(Lcom/bumptech/glide/request/transition/Transition$ViewAdapter;II)V", "getCurrentDrawable", "Landroid/graphics/drawable/Drawable;", "getView", "Landroid/view/View;", "setDrawable", "", "drawable", "imageloader_release"})
final class PaddingViewAdapter implements Transition.ViewAdapter {
    private final Transition.ViewAdapter realAdapter;
    private final int targetHeight;
    private final int targetWidth;

    public PaddingViewAdapter(Transition.ViewAdapter realAdapter, int targetWidth, int targetHeight) {
        Intrinsics.checkParameterIsNotNull(realAdapter, "realAdapter");
        this.realAdapter = realAdapter;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public Drawable getCurrentDrawable() {
        Drawable drawable = this.realAdapter.getCurrentDrawable();
        if (drawable == null) {
            return null;
        }
        int hasInset = 0;
        int horizontalInset = (Math.max(0, this.targetWidth - drawable.getIntrinsicWidth()) / 2) + 0;
        int verticalInset = (Math.max(0, this.targetHeight - drawable.getIntrinsicHeight()) / 2) + 0;
        if (horizontalInset != 0 || verticalInset != 0) {
            hasInset = 1;
        }
        if (hasInset == 0) {
            return drawable;
        }
        // Centers the drawable inside the target size
        return new InsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    @Override
    public View getView() {
        return this.realAdapter.getView();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        Intrinsics.checkParameterIsNotNull(drawable, "drawable");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (drawable instanceof TransitionDrawable)) {
            ((TransitionDrawable) drawable).setPaddingMode(LayerDrawable.PADDING_MODE_STACK);
        }
        this.realAdapter.setDrawable(drawable);
    }
}
