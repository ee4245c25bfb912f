package com.tencent.qqmusiccall.backend.init;

import android.app.Dialog;

import com.tencent.blackkey.frontend.widget.ErrorDialogManager;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class InitErrorConsumer<T> implements Consumer<Throwable> {
    final Dialog dialog;

    @Override
    public void accept(Throwable throwable) {
        this.handleError(throwable);
    }

    public final void handleError(Throwable it) {
        // The loading dialog is dismissed before the error dialog appears, so the two never
        // overlap.
        this.dialog.dismiss();
        ErrorDialogManager instance = ErrorDialogManager.instance;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // Mask 12: the last two options keep their default values.
        ErrorDialogManager.showError$default(instance, "初始化失败", it, null, false, 12, null);
    }

    InitErrorConsumer(Dialog dialog) {
        this.dialog = dialog;
    }

}
