package com.tencent.qqmusiccall.frontend.usecase.profile.using.name;

import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager.RingtoneType;

import kotlin.Metadata;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0003\"\u0015\u0010\0\u001a\u00020\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0005", d2 = {"displayName", "", "Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;", "getDisplayName", "(Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;)Ljava/lang/String;", "app_release"})
public final class RingtoneNamesKt {
    public static final String getDisplayName(RingtoneType $this$displayName) {
        Intrinsics.checkParameterIsNotNull((Object)$this$displayName, "$this$displayName");
        String displayName;
        switch ($this$displayName) {
        case CallAudio:
            displayName = "来电铃声";
            break;
        case CallVideo:
            displayName = "视频铃声";
            break;
        case Notification:
            displayName = "通知铃声";
            break;
        case SystemAlarm:
            displayName = "系统闹铃";
            break;
        case ContactAudio:
            displayName = "联系人铃声";
            break;
        case ContactVideo:
            displayName = "联系人视频铃声";
            break;
        default:
            throw new NoWhenBranchMatchedException();
        }

        return displayName;
    }
}
