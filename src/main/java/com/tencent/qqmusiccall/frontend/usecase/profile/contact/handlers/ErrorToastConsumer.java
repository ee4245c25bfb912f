/*
 * Shows an error's localized message as a toast, through one shared INSTANCE usable as an RxJava
 * error consumer.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers;

import com.tencent.blackkey.frontend.widget.BKToast;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "", d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "accept"})
final class ErrorToastConsumer<T> implements Consumer {
    public static final ErrorToastConsumer INSTANCE = new ErrorToastConsumer();

    ErrorToastConsumer() {
    }

    @Override
    public void accept(Object error) {
        // Casts the value to Throwable; any other type throws ClassCastException.
        accept((Throwable) error);
    }

    public final void accept(Throwable error) {
        Intrinsics.checkExpressionValueIsNotNull(error, "");
        // String concatenation turns a null message into the text "null" instead of failing.
        BKToast.show("" + error.getLocalizedMessage() + "", false, 2, null);
    }

}
