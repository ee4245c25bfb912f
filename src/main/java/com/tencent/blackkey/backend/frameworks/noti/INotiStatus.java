/*
 * A serializable status with a visibility flag, a typed data payload and a suppression test
 * against a status event.
 */
package com.tencent.blackkey.backend.frameworks.noti;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public interface INotiStatus<DATA extends Serializable> extends Serializable {

    public final class DefaultImpls {
        /**
         * Default body for isSuppressed: rejects a null event, and otherwise never reports
         * suppression.
         */
        public static <DATA extends Serializable> boolean isSuppressed(INotiStatus<DATA> iNotiStatus, NotiStatusEvent notiStatusEvent) {
            Intrinsics.checkParameterIsNotNull(notiStatusEvent, "event");
            return false;
        }
    }

    boolean getVisible();

    DATA getData();

    boolean isSuppressed(NotiStatusEvent notiStatusEvent);
}
