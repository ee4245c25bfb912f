/*
 * Text settings row with the localized feedback title and a portal route to the web destination;
 * it keeps no state of its own.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.setting.entries;

import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.settings.SettingTextItem;

public final class FeedbackSettingEntry extends SettingTextItem {
    public FeedbackSettingEntry() {
        super(ThemeAttrsKt.resolveString(R.string.setting_feedback, null, new Object[0], 1, null), "portal://blackkey/web");
    }
}
