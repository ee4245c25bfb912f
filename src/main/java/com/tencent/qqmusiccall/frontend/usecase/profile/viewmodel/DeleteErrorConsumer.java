/*
 * Reports a failed delete: accept builds a message from a fixed Chinese failure prefix plus an
 * explanation of the throwable, then shows it through ErrorDialog together with the throwable
 * itself. The shared INSTANCE can be passed as the error handler of an RxJava subscription.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.blackkey.common.json.StringCombineKt;
import com.tencent.blackkey.frontend.utils.ThrowableExplanationKt;
import com.tencent.blackkey.frontend.widget.ErrorDialog;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class DeleteErrorConsumer<T> implements Consumer<Throwable> {
    public static final DeleteErrorConsumer INSTANCE = new DeleteErrorConsumer();

    DeleteErrorConsumer() {
    }

    public final void accept(Throwable throwable) {
        ErrorDialog errorDialog = ErrorDialog.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
        StringBuilder sb = new StringBuilder();
        sb.append("删除失败");
        String explanation = ThrowableExplanationKt.explainThrowable(throwable);
        String prefix = "(";
        String suffix = ")";
        // The explanation comes from explainThrowable and is handed to decorate with "(" and ")"
        // as the surrounding strings; the result goes straight after the prefix.
        sb.append(StringCombineKt.decorate(explanation, prefix, suffix));
        String message = sb.toString();
        errorDialog.show(message, throwable, "", true);
    }
}
