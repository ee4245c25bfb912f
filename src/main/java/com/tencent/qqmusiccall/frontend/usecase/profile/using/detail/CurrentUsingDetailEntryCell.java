package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager.RingtoneType;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingText2Cell;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007R\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\t\u00a8\u0006\n", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/using/viewmodel/CurrentUsingDetailEntryCell;", "Lcom/tencent/qqmusiccall/frontend/usecase/setting/SettingText2Cell;", "title", "", "content", "type", "Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;", "(Ljava/lang/String;Ljava/lang/String;Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;)V", "getType", "()Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;", "app_release"})
public final class CurrentUsingDetailEntryCell extends SettingText2Cell {
    private final RingtoneType type;

    public final RingtoneType getType() {
        return this.type;
    }

    public CurrentUsingDetailEntryCell(String title, String content, RingtoneType type) {
        super(title, content, "fake");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
    }
}
