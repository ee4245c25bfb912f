package com.tencent.blackkey.frontend.frameworks.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.blackkey.frontend.adapters.glide.monitor.GlideMonitorKt;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0#\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0016J\"\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\u00022\u0010\u0010\t\u001a\f\u0012\u0006\b\0\u0012\u00020\u0002\u0018\u00010\nH\u0016\u00a8\u0006\u000b"}, d2 = {"com/tencent/blackkey/frontend/frameworks/image/ImageLoader$cacheFirst$2",
        "Lcom/bumptech/glide/request/target/SimpleTarget;", "Landroid/graphics/Bitmap;", "onLoadFailed", "",
        "errorDrawable", "Landroid/graphics/drawable/Drawable;", "onResourceReady", "resource", "transition",
        "Lcom/bumptech/glide/request/transition/Transition;", "imageloader_release"})
public final class ReadyTarget extends SimpleTarget<Bitmap> {

    final Function1 ready;

    final RequestOptions requestOptions;
    final Context context;
    final String uri;

    ReadyTarget(Function1 function1, Context context, RequestOptions requestOptions, String str) {
        this.ready = function1;
        this.context = context;
        this.requestOptions = requestOptions;
        this.uri = str;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Intrinsics.checkParameterIsNotNull(bitmap, "resource");
        this.ready.invoke(bitmap);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // Not in cache: load normally, and if that fails too, draw the error drawable into a bitmap,
        // or hand null when there is none.
        RequestBuilder<Bitmap> load = Glide.with(this.context).asBitmap().apply(this.requestOptions).load(this.uri);
        Intrinsics.checkExpressionValueIsNotNull((Object) load, "Glide.with(context)\n    \u2026               .load(uri)");
        GlideMonitorKt.intoWithMonitor(load, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                Intrinsics.checkParameterIsNotNull(bitmap, "resource");
                ReadyTarget.this.ready.invoke(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                if (drawable != null) {
                    drawable.setBounds(0, 0, ReadyTarget.this.requestOptions.getOverrideWidth(), ReadyTarget.this.requestOptions.getOverrideHeight());
                    Bitmap createBitmap = Bitmap.createBitmap(ReadyTarget.this.requestOptions.getOverrideWidth(), ReadyTarget.this.requestOptions.getOverrideHeight(), Bitmap.Config.ARGB_4444);
                    drawable.draw(new Canvas(createBitmap));
                    Function1 callback = ReadyTarget.this.ready;
                    Intrinsics.checkExpressionValueIsNotNull((Object) createBitmap, "bitmap");
                    callback.invoke(createBitmap);
                } else {
                    ReadyTarget.this.ready.invoke(null);
                }
                super.onLoadFailed(drawable);
            }
        });
    }
}
