/*
 * Error handler that shows ErrorDialog with a fixed Chinese failure text and the throwable; unlike
 * DeleteErrorConsumer it adds no explanation of the error to the message.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.blackkey.frontend.widget.ErrorDialog;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class ErrorToastConsumer<T> implements Consumer<Throwable> {
    public static final ErrorToastConsumer INSTANCE = new ErrorToastConsumer();

    ErrorToastConsumer() {
    }

    public final void accept(Throwable throwable) {
        ErrorDialog errorDialog = ErrorDialog.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
        errorDialog.show("操作失败", throwable, "", true);
    }
}
