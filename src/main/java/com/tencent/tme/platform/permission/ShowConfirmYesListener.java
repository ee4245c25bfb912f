/*
 * Positive-button callback for the auto-start confirm dialog. When MaterialDialog invokes it, the
 * emitter receives true.
 */
package com.tencent.tme.platform.permission;

import io.reactivex.SingleEmitter;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowConfirmYesListener extends Lambda implements Function1 {
    final int accentColor;
    final SingleEmitter emitter;

    ShowConfirmYesListener(int accentColor, SingleEmitter emitter) {
        super(1);
        this.accentColor = accentColor;
        this.emitter = emitter;
    }

    public final void onConfirm(MaterialDialog it) {
        this.emitter.onSuccess(true);
    }

    @Override
    public Object invoke(Object it) {
        // MaterialDialog calls the untyped Function1 entry point. The argument is cast to
        // MaterialDialog, and Unit is returned as Kotlin expects.
        this.onConfirm((MaterialDialog) it);
        return Unit.INSTANCE;
    }
}
