package com.tencent.qqmusiccall.frontend.usecase.hybrid;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.tencent.blackkey.frontend.adapters.glide.monitor.GlideMonitorKt;
import com.tencent.blackkey.frontend.frameworks.image.ImageLoader;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J&\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000f"}, d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/hybrid/PlatformImageLoader;", "Lcom/tencent/mtt/hippy/adapter/image/HippyImageLoader;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "getContext", "()Landroid/content/Context;", "fetchImage", "", "url", "", "requestListener", "Lcom/tencent/mtt/hippy/adapter/image/HippyImageLoader$Callback;", "param", "", "app_release"}, mv = {1, 1, 15})
public final class PlatformImageLoader extends HippyImageLoader {
    @NotNull
    private final Context context;

    public PlatformImageLoader(@NotNull Context context2) {
        Intrinsics.checkParameterIsNotNull(context2, "context");
        this.context = context2;
    }

    @Override
    public void fetchImage(@Nullable String str, @Nullable Callback obj, @Nullable Object obj2) {
        loadImage(str, obj, obj2);
    }

    public void loadImage(@Nullable String str, @Nullable Callback callback, @Nullable Object obj) {
        if (str != null && callback != null) {
            RequestManager withContext = ImageLoader.INSTANCE.withContext(this.context);
            if (withContext != null) {
                RequestBuilder<Bitmap> bitmapRequest = withContext.asBitmap();
                if (bitmapRequest != null) {
                    RequestBuilder<Bitmap> request = bitmapRequest.load(str);
                    if (request != null) {
                        GlideMonitorKt.intoWithMonitor(request, new ImageTarget(callback, str));
                    }
                }
            }
        }
    }
}
