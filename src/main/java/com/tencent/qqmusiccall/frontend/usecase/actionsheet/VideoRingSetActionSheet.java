package com.tencent.qqmusiccall.frontend.usecase.actionsheet;

import android.content.Context;
import android.view.View;

import io.reactivex.functions.Consumer;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetIconItem;
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.CallContext;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.ring.clear.SetRingtone;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

@Metadata(mv = { 1, 1, 15 }, d1 = { "\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\u0000\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b" }, d2 = { "Lcom/tencent/qqmusiccall/frontend/usecase/actionsheet/VideoRingSetActionSheet;", "Lcom/tencent/blackkey/frontend/frameworks/actionsheet/ActionSheetCells;", "context", "Landroid/content/Context;", "media", "Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/RingDetail;", "(Landroid/content/Context;Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/RingDetail;)V", "getContext", "()Landroid/content/Context;", "getMedia", "()Lcom/tencent/qqmusiccall/frontend/usecase/video/viewmodel/RingDetail;", "app_release" })
public final class VideoRingSetActionSheet extends ActionSheetCells
{
    private final Context context;
    private final RingDetail media;
    
    public VideoRingSetActionSheet(final Context context, final RingDetail ringDetail) {
        super(0, 0, 3, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(ringDetail, "media");
        this.context = context;
        this.media = ringDetail;
        final int resolveResource = ThemeAttrsKt.resolveResource(R.attr.titleTextColor, this.context);
        this.addAll((List)CollectionsKt.listOf(new ActionSheetIconItem[] { new ActionSheetIconItem(R.drawable.ic_call_end_white_24dp, resolveResource, "\u6240\u6709\u4eba"), new ActionSheetIconItem(R.drawable.ic_contact_check_white_24dp, resolveResource, "\u6307\u5b9a\u8054\u7cfb\u4eba") }));
        this.setOperation((Function4)new Function4() {
            @Override
            public Object invoke(final Object root, final Object view, final Object operation, final Object item) {
                return this.operate((IListViewModel)root, (View)view, ((Number)operation).intValue(), (ICell)item);
            }
            
            public final boolean operate(final IListViewModel root, final View view, final int operation, final ICell item) {
                Intrinsics.checkParameterIsNotNull(root, "root");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(item, "item");
                if (operation == 99) {
                    // the second cell (index 1) sets the ringtone for chosen contacts only
                    CallContext.Companion.from(VideoRingSetActionSheet.this.getContext()).getUseCaseHandler().execute((SingleUseCase)new SetRingtone(), (RequestValue)new SetRingtone.Request.Video(VideoRingSetActionSheet.this.getMedia(), CollectionsKt.indexOf((List)root.getItems(), item) == 1)).subscribe((Consumer)VideoRingSetSuccessConsumer.instance, (Consumer)VideoRingSetErrorConsumer.instance);
                    return true;
                }
                return false;
            }
        });
    }
    
    public final RingDetail getMedia() {
        return this.media;
    }
    
    public final Context getContext() {
        return this.context;
    }
}
