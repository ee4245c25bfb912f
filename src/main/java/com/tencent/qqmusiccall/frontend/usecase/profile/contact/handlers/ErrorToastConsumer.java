package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers;

import com.tencent.blackkey.frontend.widget.BKToast;

import c.a.d.Consumer;

import e.g.b.Intrinsics;
import e.Metadata;

@Metadata(aPt = {1, 1, 15}, aPu = "", aPv = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "accept"})
final class ErrorToastConsumer<T> implements Consumer {
    public static final ErrorToastConsumer INSTANCE = new ErrorToastConsumer();

    ErrorToastConsumer() {
    }

    @Override
    public void accept(Object obj) {
        accept((Throwable) obj);
    }

    public final void accept(Throwable error) {
        Intrinsics.j(error, "");
        BKToast.show("" + error.getLocalizedMessage() + "", false, 2, null);
    }

}
