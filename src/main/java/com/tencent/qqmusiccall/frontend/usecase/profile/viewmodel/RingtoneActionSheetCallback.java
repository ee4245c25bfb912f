package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager.RingtoneType;

import java.util.List;

import kotlin.collections.CollectionsKt;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\"\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH\n\u00a2\u0006\u0002\b\n\u00a8\u0006\u000b"}, d2 = {"<anonymous>", "", "root", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "<anonymous parameter 1>", "Landroid/view/View;", "operation", "", "item", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;", "invoke", "com/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserWorkshopAudioViewModel$showSetRingtoneActionSheet$1$1$1"})
final class RingtoneActionSheetCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    final /* synthetic */ com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells actionSheet;
    final /* synthetic */ io.reactivex.MaybeEmitter emitter;
    final /* synthetic */ com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.RingtoneTypeSource source;
    
    RingtoneActionSheetCallback(com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells actionSheet, com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.RingtoneTypeSource source, io.reactivex.MaybeEmitter emitter) {
        super(4);
        this.actionSheet = actionSheet;
        this.source = source;
        this.emitter = emitter;
    }
    
    @java.lang.Override()
    public Object invoke(Object root, Object view, Object operation, Object item) {
        return invoke((IListViewModel) root, (View) view, ((Number) operation).intValue(), (ICell) item);
    }
    
    public final boolean invoke(IListViewModel root, View view, int operation, ICell item) {
        actionSheet.close();
        boolean handled = true;
        if (operation == Operations.click) {
            // The chosen cell's position picks the ringtone type in the same order as the sheet's entries
            int index = root.getItems().indexOf(item);
            RingtoneType type = (RingtoneType) CollectionsKt.listOf(new RingtoneType[]{RingtoneType.CallAudio,
                    RingtoneType.SystemAlarm,
                    RingtoneType.Notification,
                    RingtoneType.ContactAudio}).get(index);
            emitter.onSuccess(type);
        } else {
            emitter.onComplete();
            handled = false;
        }
        return handled;
    }
}
