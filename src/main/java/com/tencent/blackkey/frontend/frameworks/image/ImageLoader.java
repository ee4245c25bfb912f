package com.tencent.blackkey.frontend.frameworks.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.blackkey.frontend.adapters.glide.GlideApp;

import io.reactivex.Single;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J$\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bJ2\u0010\u0003\u001a\u00020\f2\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0012\u0010\r\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\f0\u000eJ\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u00102\u0006\u0010\b\u001a\u00020\tJ\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u00122\u0006\u0010\u0006\u001a\u00020\u0007J\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u00122\u0006\u0010\u0013\u001a\u00020\u0014\u00a8\u0006\u0015"}, d2 = {"Lcom/tencent/blackkey/frontend/frameworks/image/ImageLoader;",
        "", "()V", "cacheFirst", "Lio/reactivex/Single;", "Landroid/graphics/Bitmap;", "context",
        "Landroid/content/Context;", "uri", "", "requestOptions", "Lcom/bumptech/glide/request/RequestOptions;", "",
        "ready", "Lkotlin/Function1;", "getCache", "Ljava/io/File;", "with", "Lcom/bumptech/glide/RequestManager;",
        "view", "Landroid/view/View;", "imageloader_release"})
public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public final RequestManager with(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            return Glide.with(context);
        } catch (Exception unused) {
            return null;
        }
    }

    public final RequestManager with(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        try {
            return Glide.with(view);
        } catch (Exception unused) {
            return null;
        }
    }

    public final void loadBitmap(Context context, String str, RequestOptions requestOptions, Function1<? super Bitmap, Unit> function1) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(str, "uri");
        Intrinsics.checkParameterIsNotNull(requestOptions, "requestOptions");
        Intrinsics.checkParameterIsNotNull(function1, "ready");
        if (!((requestOptions.getOverrideWidth() > 0) && requestOptions.getOverrideHeight() > 0)) {
            throw new IllegalArgumentException("both width and height must be overridden!".toString());
        }
        GlideApp.with(context).asBitmap().skipMemoryCache(true).apply(((RequestOptions) requestOptions.clone()).onlyRetrieveFromCache(true)).load(str).into(new ReadyTarget(function1, context, requestOptions, str));
    }

    public final Single<Bitmap> cacheFirst(Context context, String str, RequestOptions requestOptions) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(str, "uri");
        Intrinsics.checkParameterIsNotNull(requestOptions, "requestOptions");
        Single<Bitmap> create = Single.create(new CacheFirstSubscriber(context, str, requestOptions));
        Intrinsics.checkExpressionValueIsNotNull((Object) create, "Single.create { emitter \u2026)\n            }\n        }");
        return create;
    }
}
