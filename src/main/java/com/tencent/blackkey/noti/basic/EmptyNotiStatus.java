/*
 * A placeholder status that is never visible, always carries the integer 0 as its data and is
 * never suppressed, though it still rejects a null event.
 */
package com.tencent.blackkey.noti.basic;

import com.tencent.blackkey.backend.frameworks.noti.INotiStatus;
import com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyNotiStatus implements INotiStatus<Integer> {
    @Override
    public boolean getVisible() {
        return false;
    }

    @Override
    public Integer getData() {
        return Integer.valueOf(0);
    }

    @Override
    public boolean isSuppressed(NotiStatusEvent notiStatusEvent) {
        Intrinsics.checkParameterIsNotNull(notiStatusEvent, "event");
        return false;
    }
}
