package com.tencent.qqmusiccall.frontend.usecase.profile.setting.cell;

import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingText2Cell;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/setting/viewmodel/SettingAboutCell;", "Lcom/tencent/qqmusiccall/frontend/usecase/setting/SettingText2Cell;", "()V", "app_release"})
public final class AboutCell extends SettingText2Cell {
    public AboutCell() {
        super(ThemeAttrsKt.resolveString(R.string.setting_about, null, new Object[0], 1, null), "", "portal://call/about");
    }
}
