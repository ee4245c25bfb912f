/*
 * Glide target for the cache-only first attempt of BitmapLoader.loadBitmap. A hit passes the
 * bitmap straight to the ready callback. A miss starts a second request with the caller's original
 * options through GlideStatisticsKt.monitorInto, and that request's own target delivers its result
 * to the same callback. If that also fails and Glide supplies an error drawable, the drawable is
 * drawn into a bitmap of the override size and delivered instead.
 */
package com.tencent.blackkey.frontend.frameworks.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.blackkey.frontend.adapters.glide.statistics.GlideStatisticsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ReadyBitmapTarget extends SimpleTarget {
    final Function1 ready;
    final Context context;
    final RequestOptions requestOptions;
    final String uri;

    ReadyBitmapTarget(Function1 ready, Context context, RequestOptions requestOptions, String uri) {
        this.ready = ready;
        this.context = context;
        this.requestOptions = requestOptions;
        this.uri = uri;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        deliverBitmap((Bitmap) resource, transition);
    }

    public void deliverBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
        Intrinsics.checkParameterIsNotNull(resource, "resource");
        ready.invoke(resource);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {

        // This uses the uncloned options, so the cache-only flag from the first attempt is absent
        // and skipMemoryCache is not forced; this request may go to the source.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(uri);
        Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "Glide.with(context)\n    \u2026               .load(uri)");
        GlideStatisticsKt.monitorInto(requestBuilder, new SimpleTarget() {

            @Override
            public void onResourceReady(Object resource, Transition transition) {
                deliverBitmap((Bitmap) resource, transition);
            }

            public void deliverBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                Intrinsics.checkParameterIsNotNull(resource, "resource");
                ready.invoke(resource);
            }

            // Falls back to drawing the error drawable into a bitmap of the requested size.
            @Override
            public void onLoadFailed(Drawable drawable) {
                // With no error drawable nothing is delivered, so the ready callback never runs
                // for this load.
                if (drawable != null) {
                    drawable.setBounds(0,
                            0,
                            requestOptions.getOverrideWidth(),
                            requestOptions.getOverrideHeight());
                    // ARGB_4444 takes two bytes per pixel, so a 200 by 100 fallback takes 40,000
                    // bytes.
                    Bitmap bitmap = Bitmap.createBitmap(requestOptions.getOverrideWidth(),
                            requestOptions.getOverrideHeight(), Bitmap.Config.ARGB_4444);
                    drawable.draw(new Canvas(bitmap));
                    Function1 readyCallback = ready;
                    Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
                    readyCallback.invoke(bitmap);
                }
                // This is called in both branches, after any delivery, so Glide's base failure
                // handling still runs.
                super.onLoadFailed(drawable);
            }
        });

    }
}
