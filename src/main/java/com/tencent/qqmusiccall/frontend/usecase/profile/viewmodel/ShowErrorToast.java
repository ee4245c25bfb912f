/*
 * Function1 counterpart of ErrorToastConsumer: invoke shows the same fixed Chinese failure text
 * with the throwable through ErrorDialog and returns Unit, so it fits where a Kotlin function is
 * expected instead of an RxJava Consumer.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.blackkey.frontend.widget.ErrorDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShowErrorToast extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ShowErrorToast INSTANCE = new ShowErrorToast();

    ShowErrorToast() {
        super(1);
    }

    public final Unit invoke(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        ErrorDialog.INSTANCE.show("操作失败", throwable, "", true);
        return Unit.INSTANCE;
    }
}
