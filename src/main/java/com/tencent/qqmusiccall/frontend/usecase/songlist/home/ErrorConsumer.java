/*
 * Reports a failed Rx operation by casting the received error to Throwable and showing it in the
 * shared error dialog with a fixed title; one shared instance is created when the class loads.
 */
package com.tencent.qqmusiccall.frontend.usecase.songlist.home;

import com.tencent.blackkey.frontend.widget.ErrorDialog;

import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer {
    public static final ErrorConsumer instance;

    @Override
    public void accept(Object error) {
        this.showError((Throwable)error);
    }

    public final void showError(Throwable error) {
        ErrorDialog dialog = ErrorDialog.instance;
        dialog.show("操作失败", error, "", true);
    }

    static {
        ErrorConsumer consumer = new ErrorConsumer();
        instance = consumer;
    }
}
