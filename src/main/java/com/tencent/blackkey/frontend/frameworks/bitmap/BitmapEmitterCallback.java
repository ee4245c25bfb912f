/*
 * Adapts the Function1 ready-callback of BitmapLoader.loadBitmap to an RxJava SingleEmitter,
 * passing each delivered bitmap to onSuccess. A null bitmap fails the parameter check before it
 * reaches the emitter.
 */
package com.tencent.blackkey.frontend.frameworks.bitmap;

import android.graphics.Bitmap;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BitmapEmitterCallback extends Lambda implements Function1 {
    final SingleEmitter<Bitmap> emitter;

    @Override
    public Object invoke(Object bitmap) {
        emitBitmap((Bitmap) bitmap);
        return Unit.INSTANCE;
    }

    public final void emitBitmap(Bitmap it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        emitter.onSuccess(it);
    }

    BitmapEmitterCallback(SingleEmitter<Bitmap> emitter) {
        super(1);
        this.emitter = emitter;
    }
}
