package com.tencent.blackkey.frontend.adapters.glide.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00040\u0006*\b\u0012\u0004\u0012\u00020\u00040\u0006\"\u000e\u0010\0\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\"\u0014\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", d2 = {"crossFadeFactory", "Lcom/tencent/blackkey/frontend/adapters/glide/transition/DrawableCrossFadeFactoryExcludeGif;", "fixAspectFactory", "Lcom/tencent/blackkey/frontend/adapters/glide/transition/PaddingAnimationFactory;", "Landroid/graphics/drawable/Drawable;", "crossFade", "Lcom/bumptech/glide/RequestBuilder;", "imageloader_release"})
public final class Transitions {
    private static final DrawableCrossFadeFactoryExcludeGif crossFadeFactory = new DrawableCrossFadeFactoryExcludeGif.Builder(0, 1, (DefaultConstructorMarker) null).build();
    private static final PaddingAnimationFactory<Drawable> fixAspectFactory = new PaddingAnimationFactory<>(crossFadeFactory);

    public static final RequestBuilder<Drawable> crossFade(RequestBuilder<Drawable> builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$this$crossFade");
        RequestBuilder<Drawable> withTransition = builder.transition((TransitionOptions) DrawableTransitionOptions.with((TransitionFactory) crossFadeFactory));
        Intrinsics.checkExpressionValueIsNotNull(withTransition, "transition(DrawableTrans\u2026s.with(crossFadeFactory))");
        return withTransition;
    }
}
