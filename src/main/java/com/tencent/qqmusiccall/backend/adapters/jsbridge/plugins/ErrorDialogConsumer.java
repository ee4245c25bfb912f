/*
 * Error callback for the ring-detail flow in OpenNative: it passes each Throwable to the shared
 * ErrorDialog with a final true flag. It is used only through the INSTANCE singleton, because the
 * constructor is private.
 */
package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import com.tencent.blackkey.frontend.widget.ErrorDialog;

import io.reactivex.functions.Consumer;

final class ErrorDialogConsumer<T> implements Consumer<Throwable> {
    public static final ErrorDialogConsumer INSTANCE = new ErrorDialogConsumer<>();

    @Override
    public void accept(Throwable it) {
        showError(it);
    }

    public final void showError(Throwable $receiver) {
        ErrorDialog errorDialog = ErrorDialog.INSTANCE;
        errorDialog.show("", $receiver, "", true);
    }

    private ErrorDialogConsumer() {
        super();
    }
}
