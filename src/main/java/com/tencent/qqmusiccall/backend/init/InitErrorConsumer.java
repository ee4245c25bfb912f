/*
 * Rx error handler for the rerun initialization: it closes the loading dialog and then shows an
 * error dialog with a failure title and the throwable.
 */
package com.tencent.qqmusiccall.backend.init;

import android.app.Dialog;

import com.tencent.blackkey.frontend.widget.ErrorDialog;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class InitErrorConsumer<T> implements Consumer<Throwable> {
    final Dialog dialog;

    @Override
    public void accept(Throwable throwable) {
        this.handleError(throwable);
    }

    public final void handleError(Throwable it) {
        // Dismissing first means the loading dialog is not left open beneath the error dialog.
        this.dialog.dismiss();
        ErrorDialog instance = ErrorDialog.instance;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // The last two options take their default values.
        instance.show("初始化失败", it, "", true);
    }

    InitErrorConsumer(Dialog dialog) {
        this.dialog = dialog;
    }

}
