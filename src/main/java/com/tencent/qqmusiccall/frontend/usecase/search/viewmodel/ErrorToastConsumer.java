/*
 * Shows RxJava errors to the user: accept casts the item to Throwable, and handleError turns it
 * into an explanation string and shows that as a toast.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.common.json.StringCombineKt;
import com.tencent.blackkey.frontend.utils.ThrowableExplanationKt;
import com.tencent.blackkey.frontend.widget.BKToast;

import io.reactivex.functions.Consumer;

final class ErrorToastConsumer<T> implements Consumer {
    public static final ErrorToastConsumer INSTANCE = new ErrorToastConsumer<>();

    @Override
    public void accept(Object o) {
        // A non-Throwable item fails this cast with ClassCastException.
        handleError((Throwable) o);
    }

    public final void handleError(Throwable th) {
        BKToast.show("" + StringCombineKt.decorate(ThrowableExplanationKt.explainThrowable(th), "", ""), false, 2, null);
    }
}
