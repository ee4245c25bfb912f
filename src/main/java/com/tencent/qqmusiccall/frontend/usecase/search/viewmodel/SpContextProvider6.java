/*
 * A Kotlin zero-argument function that keeps the Context given at construction and returns that
 * same reference on every invoke.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpContextProvider6 extends Lambda<Context> implements Function0<Context> {
    final Context context;

    @Override
    public final Context invoke() {
        return this.context;
    }

    public SpContextProvider6(Context context) {
        // super(0) tells Kotlin's Lambda base that this function takes zero arguments.
        super(0);
        this.context = context;
    }
}
