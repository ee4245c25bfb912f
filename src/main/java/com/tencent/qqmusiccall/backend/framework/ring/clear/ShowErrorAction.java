/*
 * Error hook used by NotiTransform: builds a toast text from an explanation of the throwable
 * followed by a closing parenthesis, and shows it through BKToast.
 */
package com.tencent.qqmusiccall.backend.framework.ring.clear;

import com.tencent.blackkey.frontend.utils.ThrowableExplanationKt;
import com.tencent.blackkey.frontend.widget.BKToast;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class ShowErrorAction<T> implements Consumer<Throwable> {
    public static final ShowErrorAction instance = new ShowErrorAction();

    ShowErrorAction() {
    }

    @Override
    public final void accept(Throwable it) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        Intrinsics.checkExpressionValueIsNotNull(it, "");
        // When explainThrowable returns null, the throwable's localized message is used. If that
        // is also null, StringBuilder appends the text null.
        String localized = ThrowableExplanationKt.explainThrowable(it);
        if (localized == null) {
            localized = it.getLocalizedMessage();
        }
        stringBuilder.append(localized);
        stringBuilder.append(')');
        BKToast.show(stringBuilder.toString(), false, 2, null);
    }
}
