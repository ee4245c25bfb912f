/*
 * A Kotlin Function1 callback for the auto-start confirmation dialog's negative button. invoke
 * casts the dialog argument, emits false on the emitter it was given, and returns Unit as Kotlin
 * expects.
 */
package com.tencent.qqmusiccall.frontend.adapters.permission;

import io.reactivex.SingleEmitter;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowConfirmDeclineHandler extends Lambda implements Function1 {
    final int accentColor;
    final SingleEmitter emitter;

    ShowConfirmDeclineHandler(int accentColor, SingleEmitter singleEmitter) {
        super(1);
        this.accentColor = accentColor;
        this.emitter = singleEmitter;
    }

    public final void onNegativeClick(MaterialDialog it) {
        this.emitter.onSuccess(Boolean.valueOf(false));
    }

    @Override
    public Object invoke(Object dialog) {
        onNegativeClick((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
}
