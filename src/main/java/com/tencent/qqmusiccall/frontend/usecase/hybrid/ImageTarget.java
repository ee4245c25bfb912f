package com.tencent.qqmusiccall.frontend.usecase.hybrid;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mtt.hippy.adapter.image.HippyDrawable;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u0000+\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0000*\u0001\u0000\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\u0012\u0010\u000b\u001a\u00020\b2\b\u0010\f\u001a\u0004\u0018\u00010\nH\u0016J\"\u0010\r\u001a\u00020\b2\u0006\u0010\u000e\u001a\u00020\u00022\u0010\u0010\u000f\u001a\f\u0012\u0006\b\u0000\u0012\u00020\u0002\u0018\u00010\u0010H\u0016R\u0011\u0010\u0003\u001a\u00020\u0004¢\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006¨\u0006\u0011"}, d2 = {"com/tencent/qqmusiccall/frontend/usecase/hybrid/PlatformImageLoader$fetchImage$1", "Lcom/bumptech/glide/request/target/SimpleTarget;", "Landroid/graphics/Bitmap;", "drawable", "Lcom/tencent/mtt/hippy/adapter/image/HippyDrawable;", "getDrawable", "()Lcom/tencent/mtt/hippy/adapter/image/HippyDrawable;", "onLoadFailed", "", "errorDrawable", "Landroid/graphics/drawable/Drawable;", "onLoadStarted", "placeholder", "onResourceReady", "resource", "transition", "Lcom/bumptech/glide/request/transition/Transition;", "app_release"}, mv = {1, 1, 15})
public final class ImageTarget extends SimpleTarget<Bitmap> {
    final HippyImageLoader.Callback $requestListener;
    final String $url;
    private final HippyDrawable drawable = new HippyDrawable();

    ImageTarget(HippyImageLoader.Callback callback, String str) {
        this.$requestListener = callback;
        this.$url = str;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable drawable2) {
        this.$requestListener.onRequestStart(this.drawable);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable2) {
        this.$requestListener.onRequestFail(null, this.$url);
    }

    @Override
    public void onResourceReady(@NotNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        Intrinsics.checkParameterIsNotNull(bitmap, "resource");
        this.drawable.setData(bitmap);
        this.$requestListener.onRequestSuccess(this.drawable);
    }
}
