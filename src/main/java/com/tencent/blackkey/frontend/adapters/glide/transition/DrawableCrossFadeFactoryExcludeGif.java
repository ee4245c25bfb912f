package com.tencent.blackkey.frontend.adapters.glide.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0016\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0010B\u0017\b\u0004\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u001e\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u0006H\u0016J\u000e\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00020\u000bH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Lcom/tencent/blackkey/frontend/adapters/glide/transition/DrawableCrossFadeFactoryExcludeGif;", "Lcom/bumptech/glide/request/transition/TransitionFactory;", "Landroid/graphics/drawable/Drawable;", "duration", "", "isCrossFadeEnabled", "", "(IZ)V", "resourceExcludeGifTransition", "Lcom/tencent/blackkey/frontend/adapters/glide/transition/DrawableCrossFadeExcludeGifTransition;", "build", "Lcom/bumptech/glide/request/transition/Transition;", "dataSource", "Lcom/bumptech/glide/load/DataSource;", "isFirstResource", "getResourceTransition", "Builder", "imageloader_release"})
public class DrawableCrossFadeFactoryExcludeGif implements TransitionFactory<Drawable> {
    private DrawableCrossFadeExcludeGifTransition resourceExcludeGifTransition;
    private final int duration;
    private final boolean crossFadeEnabled;

    protected DrawableCrossFadeFactoryExcludeGif(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        // Images from the memory cache are shown without animation.
        if (dataSource == DataSource.MEMORY_CACHE) {
            Transition<Drawable> noTransition = NoTransition.get();
            Intrinsics.checkExpressionValueIsNotNull(noTransition, "NoTransition.get()");
            return noTransition;
        }
        return getResourceTransition();
    }

    private final Transition<Drawable> getResourceTransition() {
        if (this.resourceExcludeGifTransition == null) {
            this.resourceExcludeGifTransition = new DrawableCrossFadeExcludeGifTransition(this.duration, this.crossFadeEnabled);
        }
        DrawableCrossFadeExcludeGifTransition drawableCrossFadeExcludeGifTransition = this.resourceExcludeGifTransition;
        if (drawableCrossFadeExcludeGifTransition == null) {
            Intrinsics.throwNpe();
        }
        return drawableCrossFadeExcludeGifTransition;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \n2\u00020\u0001:\u0001\nB\u000f\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0007\u001a\u00020\bJ\u000e\u0010\t\u001a\u00020\u00002\u0006\u0010\u0005\u001a\u00020\u0006R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/tencent/blackkey/frontend/adapters/glide/transition/DrawableCrossFadeFactoryExcludeGif$Builder;", "", "durationMillis", "", "(I)V", "isCrossFadeEnabled", "", "build", "Lcom/tencent/blackkey/frontend/adapters/glide/transition/DrawableCrossFadeFactoryExcludeGif;", "setCrossFadeEnabled", "Companion", "imageloader_release"})
    public static final class Builder {
        private final int durationMillis;
        private boolean isCrossFadeEnabled;
        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
        private static int defaultDurationMs = 300;

        public final DrawableCrossFadeFactoryExcludeGif build() {
            return new DrawableCrossFadeFactoryExcludeGif(this.durationMillis, this.isCrossFadeEnabled);
        }

        public Builder(int durationMillis) {
            this.durationMillis = durationMillis;
        }

        // Default-argument constructor: bit 0 of the mask selects the default duration.
        public Builder(int durationMillis, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? defaultDurationMs : durationMillis);
        }

        public Builder() {
            this(defaultDurationMs);
        }

        @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/tencent/blackkey/frontend/adapters/glide/transition/DrawableCrossFadeFactoryExcludeGif$Builder$Companion;", "", "()V", "DEFAULT_DURATION_MS", "", "imageloader_release"})
        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }
}
