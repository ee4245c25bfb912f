package com.tencent.qqmusiccall.frontend.usecase.actionsheet;

import android.content.Context;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

@Metadata(mv = { 1, 1, 15 }, d1 = { "\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\u0000\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b" }, d2 = { "Lcom/tencent/qqmusiccall/frontend/usecase/actionsheet/RingSetActionSheet;", "Lcom/tencent/blackkey/frontend/frameworks/actionsheet/ActionSheetCells;", "context", "Landroid/content/Context;", "media", "Lcom/tencent/component/song/SongHandle;", "(Landroid/content/Context;Lcom/tencent/component/song/SongHandle;)V", "getContext", "()Landroid/content/Context;", "getMedia", "()Lcom/tencent/component/song/SongHandle;", "app_release" })
public final class RingSetActionSheet extends ActionSheetCells
{
    private final Context context;
    private final SongHandle media;
    
    public RingSetActionSheet(final Context context, final SongHandle songInfo) {
        super(0, 0, 3, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(songInfo, "media");
        this.context = context;
        this.media = songInfo;
        final int resolveResource = ThemeAttrsKt.resolveResource(R.attr.titleTextColor, this.context);
        this.addAll((Collection)CollectionsKt.listOf(new RingSetCell[] { new RingSetCell(R.drawable.ic_call_white_24dp, resolveResource, "\u6765\u7535\u94c3\u58f0", CustomRingtoneManager.RingtoneType.CallAudio, songInfo), new RingSetCell(R.drawable.ic_access_alarm_black_24dp, resolveResource, "\u95f9\u949f\u94c3\u58f0", CustomRingtoneManager.RingtoneType.SystemAlarm, songInfo), new RingSetCell(R.drawable.ic_notifications_active_black_24dp, resolveResource, "\u901a\u77e5\u94c3\u58f0", CustomRingtoneManager.RingtoneType.Notification, songInfo), new RingSetCell(R.drawable.ic_contact_check_white_24dp, resolveResource, "\u6307\u5b9a\u8054\u7cfb\u4eba", CustomRingtoneManager.RingtoneType.ContactAudio, songInfo) }));
    }
}
