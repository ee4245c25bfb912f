package com.tencent.blackkey.frontend.adapters.glide.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\"\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0002\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u0003B\u0015\u0012\u000e\u0010\u0004\u001a\n\u0012\u0006\b\0\u0012\u00028\u00000\u0003\u00a2\u0006\u0002\u0010\u0005J\u001d\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00028\u00002\u0006\u0010\t\u001a\u00020\nH\u0016\u00a2\u0006\u0002\u0010\u000bR\u0016\u0010\u0004\u001a\n\u0012\u0006\b\0\u0012\u00028\u00000\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\f", d2 = {"Lcom/tencent/blackkey/frontend/adapters/glide/transition/PaddingAnimation;", "T", "Landroid/graphics/drawable/Drawable;", "Lcom/bumptech/glide/request/transition/Transition;", "realAnimation", "(Lcom/bumptech/glide/request/transition/Transition;)V", "transition", "", "current", "adapter", "Lcom/bumptech/glide/request/transition/Transition$ViewAdapter;", "(Landroid/graphics/drawable/Drawable;Lcom/bumptech/glide/request/transition/Transition$ViewAdapter;)Z", "imageloader_release"})
final class PaddingAnimation<T extends Drawable> implements Transition<T> {
    private final Transition<? super T> realAnimation;

    public PaddingAnimation(Transition<? super T> realAnimation) {
        Intrinsics.checkParameterIsNotNull(realAnimation, "realAnimation");
        this.realAnimation = realAnimation;
    }

    @Override
    public boolean transition(T current, Transition.ViewAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(current, "current");
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        int intrinsicWidth = current.getIntrinsicWidth();
        int intrinsicHeight = current.getIntrinsicHeight();
        return this.realAnimation.transition(current, new PaddingViewAdapter(adapter, intrinsicWidth, intrinsicHeight));
    }
}
