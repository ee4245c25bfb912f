/*
 * An RxJava error consumer that shows any received Throwable in the shared error dialog under a
 * fixed message.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.blackkey.frontend.widget.ErrorDialog;

import io.reactivex.functions.Consumer;

final class ErrorToastConsumer2<T> implements Consumer<Throwable> {
    public static final ErrorToastConsumer2 INSTANCE = new ErrorToastConsumer2();

    @Override
    public final void accept(Throwable error) {
        ErrorDialog.INSTANCE.show("操作失败", error, "", true);
    }
}
