package com.tencent.qqmusiccall.frontend.usecase.profile.setting.cell;

import com.tencent.qqmusiccall.frontend.usecase.setting.SettingLabelCell;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/setting/viewmodel/SettingClearCacheCell;", "Lcom/tencent/qqmusiccall/frontend/usecase/setting/SettingLabelCell;", "()V", "app_release"})
public final class ClearCacheCell extends SettingLabelCell {
    public ClearCacheCell() {
        super("清除缓存");
    }
}
