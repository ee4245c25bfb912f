package com.tencent.blackkey.frontend.adapters.glide.monitor;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import com.tencent.blackkey.frontend.adapters.glide.statistics.GlideStatisticsListener;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001a\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u001a*\u0010\0\u001a\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u0002H\u00030\u0001\"\u0004\b\0\u0010\u0003*\b\u0012\u0004\u0012\u0002H\u00030\u00042\u0006\u0010\u0005\u001a\u00020\u0002\u001a3\u0010\0\u001a\u0002H\u0003\"\u000e\b\0\u0010\u0003*\b\u0012\u0004\u0012\u0002H\u00070\u0006\"\u0004\b\u0001\u0010\u0007*\b\u0012\u0004\u0012\u0002H\u00070\u00042\u0006\u0010\u0005\u001a\u0002H\u0003\u00a2\u0006\u0002\u0010\b\u001a\u001c\u0010\t\u001a\b\u0012\u0004\u0012\u0002H\u00030\u0004\"\u0004\b\0\u0010\u0003*\b\u0012\u0004\u0012\u0002H\u00030\u0004\u00a8\u0006\n", d2 = {"intoWithMonitor", "Lcom/bumptech/glide/request/target/ViewTarget;", "Landroid/widget/ImageView;", "T", "Lcom/bumptech/glide/RequestBuilder;", "target", "Lcom/bumptech/glide/request/target/Target;", "Y", "(Lcom/bumptech/glide/RequestBuilder;Lcom/bumptech/glide/request/target/Target;)Lcom/bumptech/glide/request/target/Target;", "monitor", "imageloader_release"})
public final class GlideMonitorKt {
    public static final <T> RequestBuilder<T> monitor(RequestBuilder<T> builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$this$monitor");
        RequestBuilder<T> withListener = builder.addListener((RequestListener) new GlideStatisticsListener());
        Intrinsics.checkExpressionValueIsNotNull(withListener, "this.addListener(GlideStatisticsListener())");
        return withListener;
    }

    public static final <T> ViewTarget<ImageView, T> intoWithMonitor(RequestBuilder<T> builder, ImageView target) {
        Intrinsics.checkParameterIsNotNull(builder, "$this$intoWithMonitor");
        Intrinsics.checkParameterIsNotNull(target, "target");
        ViewTarget viewTarget = monitor(builder).into(target);
        Intrinsics.checkExpressionValueIsNotNull(viewTarget, "this.monitor().into(target)");
        return viewTarget;
    }

    public static final <T extends Target<Y>, Y> T intoWithMonitor(RequestBuilder<Y> builder, T target) {
        Intrinsics.checkParameterIsNotNull(builder, "$this$intoWithMonitor");
        Intrinsics.checkParameterIsNotNull(target, "target");
        Target result = monitor(builder).into(target);
        Intrinsics.checkExpressionValueIsNotNull(result, "this.monitor().into(target)");
        return (T) result;
    }
}
