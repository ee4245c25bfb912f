/*
 * Check-update settings row: a two-text row built from the check-update string resource, an empty
 * string and the about page's portal route.
 */
package com.tencent.qqmusiccall.frontend.usecase.setting;

import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;

public final class SettingCheckUpdateCell extends SettingText2Cell {

    public SettingCheckUpdateCell() {
        super(ThemeAttrsKt.resolveString(R.string.setting_check_update, null, new Object[0], 1, null), "", "portal://call/about");
    }
}
