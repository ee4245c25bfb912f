/*
 * Settings row titled with the localized about string, with empty content text and a portal route
 * to the about page, all fixed when the base item is constructed.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.setting.entries;

import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.settings.TextContentSettingItem;

public final class AboutSettingEntry extends TextContentSettingItem {
    public AboutSettingEntry() {
        super(ThemeAttrsKt.resolveString(R.string.setting_about, null, new Object[0], 1, null), "", "portal://blackkey/about");
    }
}
