/*
 * Text settings row with a fixed Chinese title and an empty string where the feedback row passes
 * its portal route.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.setting.entries;

import com.tencent.qqmusiccall.frontend.usecase.settings.SettingTextItem;

public final class UploadLogSettingEntry extends SettingTextItem {
    public UploadLogSettingEntry() {
        super("上传日志", "");
    }
}
