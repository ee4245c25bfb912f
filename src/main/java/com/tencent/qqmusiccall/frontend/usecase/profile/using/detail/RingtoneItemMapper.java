/*
 * Turns the ringtone manager's current ringtone contents into list cells, one CurrentRingtoneCell
 * for each entry of a supported type, keeping the input order.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.frontend.usecase.profile.using.name.RingtoneNamesKt;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class RingtoneItemMapper implements Function<List<CustomRingtoneManager.RingtoneContent>, List<IItemViewModel>> {
    public static final RingtoneItemMapper INSTANCE = new RingtoneItemMapper();
    
    RingtoneItemMapper() {
        super();
    }
    
    @Override()
    public final java.util.List<IItemViewModel> apply(java.util.List<CustomRingtoneManager.RingtoneContent> it) {
        // A new list is built on each call, and it stays empty when no entry has a supported type.
        List<IItemViewModel> list = new ArrayList<>();
        for (CustomRingtoneManager.RingtoneContent content : it) {
            CustomRingtoneManager.RingtoneType type = content.getType();
            // Only call, notification and alarm ringtones get a cell here
            switch (type) {
                case CallAudio:
                case CallVideo:
                case Notification:
                case SystemAlarm:
                    // Each cell takes a display name derived from the type as its title, the
                    // ringtone's own name as its value, and the type itself for click routing. For
                    // example, input [CallAudio, ContactAudio, Notification] yields two cells.
                    list.add(new CurrentRingtoneCell(RingtoneNamesKt.getDisplayName(content.getType()),
                            content.getName(), content.getType()));
                    break;
                default:
                    break;
            }
        }
        return list;
    }
}
