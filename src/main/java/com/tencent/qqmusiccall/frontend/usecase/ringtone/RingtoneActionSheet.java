package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import android.content.Context;

import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.RingtoneTypeSource;

import io.reactivex.Maybe;

/**
 * The set-ringtone sheet (call, alarm, notification, contact): emits the chosen type, or completes when closed.
 */
public final class RingtoneActionSheet {
    public static Maybe<CustomRingtoneManager.RingtoneType> showSetRingtoneActionSheet(Context context) {
        return Maybe.create(new RingtoneTypeSource(ThemeAttrsKt.resolveResource(R.attr.titleTextColor, context), context));
    }
}
