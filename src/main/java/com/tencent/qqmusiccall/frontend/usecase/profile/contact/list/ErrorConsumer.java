/*
 * RxJava error callback, shared through INSTANCE, that shows a toast made of a fixed failure text
 * plus the throwable's localized message in parentheses. A null message appears as null.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.list;

import com.tencent.blackkey.frontend.widget.BKToast;

import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    public final void showError(Throwable error) {
        BKToast.show("设置失败(" + error.getLocalizedMessage() + ')', false, 2, null);
    }

    @Override
    public void accept(Throwable error) {
        showError(error);
    }

    ErrorConsumer() {
    }
}
