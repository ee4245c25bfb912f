package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetIconItem;
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells;
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetKt;
import com.tencent.qqmusiccall.R;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0014\u0010\u0002\u001a\u0010\u0012\f\u0012\n \u0005*\u0004\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0006"}, d2 = {"<anonymous>", "", "emitter", "Lio/reactivex/MaybeEmitter;", "Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;", "kotlin.jvm.PlatformType", "subscribe"})
public final class RingtoneTypeSource<T> implements io.reactivex.MaybeOnSubscribe<com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager.RingtoneType> {
    final /* synthetic */ android.content.Context context;
    final /* synthetic */ int tintColor;
    
    public RingtoneTypeSource(int tintColor, android.content.Context context) {
        super();
        this.tintColor = tintColor;
        this.context = context;
    }
    
    @java.lang.Override()
    public final void subscribe(io.reactivex.MaybeEmitter<com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager.RingtoneType> emitter) {
        ActionSheetCells actionSheet = new ActionSheetCells(0, 0, 3, null);
        actionSheet.addAll((Collection) CollectionsKt.listOf(new ActionSheetIconItem[]{new ActionSheetIconItem(R.drawable.ic_call_end_white_24dp,
                tintColor, "\u6765\u7535\u94c3\u58f0"),
                new ActionSheetIconItem(R.drawable.ic_access_alarm_black_24dp,
                tintColor, "\u95f9\u949f\u94c3\u58f0"),
                new ActionSheetIconItem(R.drawable.ic_notifications_active_black_24dp,
                tintColor, "\u901a\u77e5\u94c3\u58f0"),
                new ActionSheetIconItem(R.drawable.ic_contact_check_white_24dp,
                tintColor, "\u6307\u5b9a\u8054\u7cfb\u4eba")}));
        actionSheet.setOperation((Function4) new RingtoneActionSheetCallback(actionSheet, this, emitter));
        ActionSheetKt.showActionSheet(actionSheet, context);
    }
}
