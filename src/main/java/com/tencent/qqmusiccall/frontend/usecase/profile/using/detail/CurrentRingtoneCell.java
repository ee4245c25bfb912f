package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingText2Cell;

/**
 * A row of the current-ringtone page: the ringtone kind, the ringtone in use (or the contact
 * count) and the type a click opens.
 */
public final class CurrentRingtoneCell extends SettingText2Cell {
    private final CustomRingtoneManager.RingtoneType type;

    public CurrentRingtoneCell(String text, String secondaryText, CustomRingtoneManager.RingtoneType type) {
        super(text, secondaryText, null);
        this.type = type;
    }

    public final CustomRingtoneManager.RingtoneType getType() {
        return this.type;
    }
}
