/*
 * Singleton entry point for loading bitmaps through Glide. loadBitmap first tries the cache only,
 * skipping Glide's memory cache. It hands the request to ReadyBitmapTarget, which retries with the
 * caller's full options on a miss and falls back to drawing the error drawable. loadBitmapSingle
 * wraps the same callback flow in an RxJava Single through BitmapOnSubscribe and
 * BitmapEmitterCallback.
 */
package com.tencent.blackkey.frontend.frameworks.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.tencent.blackkey.frontend.adapters.glide.GlideApp;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoader {
    public static final BitmapLoader instance = new BitmapLoader();

    private BitmapLoader(){

    }

    /**
     * This returns null instead of propagating whatever Glide.with throws, so callers must check
     * the result.
     */
    public final RequestManager getRequestManager(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        try {
            return Glide.with(view);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Load a bitmap.
     */
    public final void loadBitmap(Context context,
                                 String uri,
                                 RequestOptions requestOptions,
                                 Function1<? super Bitmap, Unit> ready)
            throws IllegalArgumentException {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(requestOptions, "requestOptions");
        Intrinsics.checkParameterIsNotNull(ready, "ready");
        // Both override sizes must be set and nonzero because the failure fallback creates a
        // bitmap of exactly that size, and Bitmap.createBitmap rejects a zero or unset (negative)
        // width or height. Glide's SIZE_ORIGINAL still passes.
        if (!requestOptions.isValidOverride()) {
            throw new IllegalArgumentException("both width and height must be overridden!");
        }

        GlideApp.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .apply(requestOptions.clone().onlyRetrieveFromCache(true))
                .load(uri)
                .into(new ReadyBitmapTarget(ready, context, requestOptions, uri));
    }

    public final Single<Bitmap> loadBitmapSingle(Context context,
                                                 String uri,
                                                 RequestOptions requestOptions) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(requestOptions, "requestOptions");
        // Nothing loads until subscription, and each subscriber starts its own load. An
        // IllegalArgumentException from loadBitmap inside subscribe reaches the subscriber as an
        // error.
        Single<Bitmap> single = Single.create(new BitmapOnSubscribe(context, uri, requestOptions));
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create { emitter \u2026)\n            }\n        }");
        return single;
    }
}
