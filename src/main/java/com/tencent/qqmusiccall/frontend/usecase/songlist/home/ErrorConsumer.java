package com.tencent.qqmusiccall.frontend.usecase.songlist.home;

import com.tencent.blackkey.frontend.widget.ErrorDialog;

import io.reactivex.functions.Consumer;

/**
 * Shared error handler that shows a failure dialog with a fixed title and the thrown error.
 */
final class ErrorConsumer<T> implements Consumer {
    public static final ErrorConsumer instance;

    @Override
    public void accept(Object error) {
        this.showError((Throwable)error);
    }

    public final void showError(Throwable error) {
        ErrorDialog dialog = ErrorDialog.instance;
        ErrorDialog.show$default(dialog, "操作失败", error, null, false, 12, null);
    }

    static {
        ErrorConsumer consumer = new ErrorConsumer();
        instance = consumer;
    }
}
