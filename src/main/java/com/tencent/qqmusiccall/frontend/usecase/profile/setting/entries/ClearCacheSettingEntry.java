/*
 * Settings row built only from its fixed Chinese title, passed to the base item; it sets no route
 * or content.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.setting.entries;

import com.tencent.qqmusiccall.frontend.usecase.settings.SettingItemBase;

public final class ClearCacheSettingEntry extends SettingItemBase {
    public ClearCacheSettingEntry() {
        super("清除缓存");
    }
}
