/*
 * Settings row with the localized permission title, empty content text and a portal route to the
 * permission settings page, all fixed when the base item is constructed.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.setting.entries;

import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.settings.TextContentSettingItem;

public final class PermissionSettingEntry extends TextContentSettingItem {
    public PermissionSettingEntry() {
        super(ThemeAttrsKt.resolveString(R.string.setting_permission, null, new Object[0], 1, null), "", "portal://blackkey/permissionSettings");
    }
}
