package com.tencent.blackkey.frontend.frameworks.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0014\u0010\u0002\u001a\u0010\u0012\f\u0012\n \u0005*\u0004\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0006"}, d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/SingleEmitter;", "Landroid/graphics/Bitmap;", "kotlin.jvm.PlatformType",
        "subscribe"})
final class CacheFirstSubscriber implements SingleOnSubscribe<Bitmap> {

    final Context context;

    final RequestOptions requestOptions;

    final String uri;

    CacheFirstSubscriber(Context context, String str, RequestOptions requestOptions) {
        this.context = context;
        this.uri = str;
        this.requestOptions = requestOptions;
    }

    @Override
    public final void subscribe(final SingleEmitter<Bitmap> singleEmitter) {
        Intrinsics.checkParameterIsNotNull(singleEmitter, "emitter");
        ImageLoader.INSTANCE.loadBitmap(this.context, this.uri, this.requestOptions, new Function1<Bitmap, Unit>() {

            @Override
            public Unit invoke(Bitmap bitmap) {
                onBitmap(bitmap);
                return Unit.INSTANCE;
            }

            public final void onBitmap(Bitmap bitmap) {
                // null: neither the cache nor the load gave a picture, and no error drawable stood in.
                if (bitmap == null) {
                    singleEmitter.onError(new IllegalStateException("failed to load " + uri));
                    return;
                }
                singleEmitter.onSuccess(bitmap);
            }
        });
    }
}
