/*
 * Deferred body of loadBitmapSingle. It keeps the load arguments and, on each subscription, calls
 * BitmapLoader.loadBitmap with a callback that completes that subscriber's emitter. Anything
 * thrown during subscribe is turned into an error signal by Single.create.
 */
package com.tencent.blackkey.frontend.frameworks.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class BitmapOnSubscribe implements SingleOnSubscribe<Bitmap> {
    final Context context;
    final String uri;
    final RequestOptions requestOptions;

    @Override
    public final void subscribe(SingleEmitter<Bitmap> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        BitmapLoader.instance.loadBitmap(context,
                uri,
                requestOptions,
                new BitmapEmitterCallback(emitter));
    }

    BitmapOnSubscribe(Context context, String uri, RequestOptions requestOptions) {
        this.context = context;
        this.uri = uri;
        this.requestOptions = requestOptions;
    }
}
