package com.tencent.qqmusiccall.frontend.usecase.actionsheet;

import android.view.View;

import io.reactivex.functions.Consumer;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetIconItem;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.backend.framework.ring.clear.SetRingtone;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = { 1, 1, 15 }, d1 = { "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B-\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u00a2\u0006\u0002\u0010\u000bJ\u0018\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u0003H\u0017R\u0011\u0010\t\u001a\u00020\n\u00a2\u0006\b\n\u0000\u001a\u0004\b\f\u0010\rR\u0011\u0010\u0007\u001a\u00020\b\u00a2\u0006\b\n\u0000\u001a\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0015" }, d2 = { "Lcom/tencent/qqmusiccall/frontend/usecase/actionsheet/RingSetCell;", "Lcom/tencent/blackkey/frontend/frameworks/actionsheet/Action0Cell;", "resId", "", "tintColor", "title", "", "type", "Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;", "media", "Lcom/tencent/component/song/SongHandle;", "(IILjava/lang/String;Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;Lcom/tencent/component/song/SongHandle;)V", "getMedia", "()Lcom/tencent/component/song/SongHandle;", "getType", "()Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;", "onOperation", "", "view", "Landroid/view/View;", "operation", "app_release" })
public final class RingSetCell extends ActionSheetIconItem
{
    private final CustomRingtoneManager.RingtoneType type;
    private final SongHandle media;
    
    public RingSetCell(final int resId, final int tintColor, final String title, final CustomRingtoneManager.RingtoneType type, final SongHandle media) {
        super(resId, tintColor, title);
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(media, "media");
        this.type = type;
        this.media = media;
    }
    
    @Override
    public boolean onOperation(final View view, final int operation) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (super.onOperation(view, operation)) {
            return true;
        }
        App.Companion.getInstance().getContext().getUseCaseHandler().execute((SingleUseCase)new SetRingtone(), (RequestValue)new SetRingtone.Request.Song(this.media, this.type)).subscribe((Consumer)RingSetSuccessConsumer.instance, (Consumer)RingSetErrorConsumer.instance);
        return true;
    }
}
