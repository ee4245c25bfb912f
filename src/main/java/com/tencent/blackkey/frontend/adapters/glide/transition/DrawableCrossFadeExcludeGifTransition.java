package com.tencent.blackkey.frontend.adapters.glide.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0015\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0018\u0010\b\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\u00022\u0006\u0010\n\u001a\u00020\u000bH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\f", d2 = {"Lcom/tencent/blackkey/frontend/adapters/glide/transition/DrawableCrossFadeExcludeGifTransition;", "Lcom/bumptech/glide/request/transition/Transition;", "Landroid/graphics/drawable/Drawable;", "duration", "", "isCrossFadeEnabled", "", "(IZ)V", "transition", "current", "adapter", "Lcom/bumptech/glide/request/transition/Transition$ViewAdapter;", "imageloader_release"})
public final class DrawableCrossFadeExcludeGifTransition implements Transition<Drawable> {
    private final int duration;
    private final boolean crossFadeEnabled;

    public DrawableCrossFadeExcludeGifTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Drawable current, Transition.ViewAdapter adapter) {
        Drawable startDrawable;
        Intrinsics.checkParameterIsNotNull(current, "current");
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        // GIFs are shown without a cross-fade.
        if (current instanceof GifDrawable) {
            return false;
        }
        Drawable previous = adapter.getCurrentDrawable();
        if (previous == null) {
            startDrawable = new ColorDrawable(0);
        } else {
            startDrawable = previous;
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{startDrawable, current});
        transitionDrawable.setCrossFadeEnabled(this.crossFadeEnabled);
        transitionDrawable.startTransition(this.duration);
        adapter.setDrawable(transitionDrawable);
        return true;
    }
}
