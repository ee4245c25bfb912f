package com.tencent.blackkey.frontend.adapters.glide.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0$\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\b\u0002\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u0003B\u0013\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00028\u00000\u0003\u00a2\u0006\u0002\u0010\u0005J \u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00000\u00072\b\u0010\b\u001a\u0004\u0018\u00010\t2\u0006\u0010\n\u001a\u00020\u000bH\u0016R\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00028\u00000\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\f"}, d2 = {"Lcom/tencent/blackkey/frontend/adapters/glide/transition/PaddingAnimationFactory;", "T", "Landroid/graphics/drawable/Drawable;", "Lcom/bumptech/glide/request/transition/TransitionFactory;", "realFactory", "(Lcom/bumptech/glide/request/transition/TransitionFactory;)V", "build", "Lcom/bumptech/glide/request/transition/Transition;", "dataSource", "Lcom/bumptech/glide/load/DataSource;", "isFirstResource", "", "imageloader_release"})
final class PaddingAnimationFactory<T extends Drawable> implements TransitionFactory<T> {
    private final TransitionFactory<T> realFactory;

    public PaddingAnimationFactory(TransitionFactory<T> realFactory) {
        Intrinsics.checkParameterIsNotNull(realFactory, "realFactory");
        this.realFactory = realFactory;
    }

    @Override
    public Transition<T> build(DataSource dataSource, boolean isFirstResource) {
        Transition<T> build = this.realFactory.build(dataSource, isFirstResource);
        Intrinsics.checkExpressionValueIsNotNull(build, "realFactory.build(dataSource, isFirstResource)");
        return new PaddingAnimation(build);
    }
}
