/*
 * Turns a ringtone type into its fixed Chinese display label, written as a Kotlin-style extension
 * helper that takes the type as its receiver.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.labels;

import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class RingtoneTypeLabelsKt {
    /**
     * Rejects a null type up front. Any enum constant outside the six listed cases reaches the
     * default branch and throws NoWhenBranchMatchedException, so a new ringtone type without a
     * label fails here at runtime.
     */
    public static final String getLabel(CustomRingtoneManager.RingtoneType receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        String label;
        switch (receiver$0) {
            case CallAudio:
                label = "来电铃声";
                break;
            case CallVideo:
                label = "视频铃声";
                break;
            case Notification:
                label = "通知铃声";
                break;
            case SystemAlarm:
                label = "系统闹铃";
                break;
            case ContactAudio:
                label = "联系人铃声";
                break;
            case ContactVideo:
                label = "联系人视频铃声";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return label;
    }
}
