/*
 * Text-content settings row that also records which ringtone type it describes, so callers can
 * read the type back through getRingtoneType instead of matching on the title.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.ringtone;

import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.frontend.usecase.settings.TextContentSettingItem;

import kotlin.jvm.internal.Intrinsics;

public final class RingtoneEntry extends TextContentSettingItem {
    private final CustomRingtoneManager.RingtoneType ringtoneType;

    public RingtoneEntry(String title, String content, CustomRingtoneManager.RingtoneType type) {
        // The base always gets a fixed third argument rather than one from the caller. The null
        // checks run only after super because Java requires the super call to come first.
        super(title, content, "fake");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.ringtoneType = type;
    }

    public final CustomRingtoneManager.RingtoneType getRingtoneType() {
        return this.ringtoneType;
    }
}
