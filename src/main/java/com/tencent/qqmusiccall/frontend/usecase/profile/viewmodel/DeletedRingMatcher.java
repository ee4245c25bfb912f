package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;
import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "it", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "invoke"})
final class DeletedRingMatcher extends Lambda implements Function1 {
    final FavoriteService.FavorAudioUpdateEvent event;

    @Override
    public Object invoke(Object item) {
        return matches((IItemViewModel) item);
    }

    public final boolean matches(IItemViewModel it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it instanceof RingtoneItem && it.getId() == event.getId();
    }

    DeletedRingMatcher(FavoriteService.FavorAudioUpdateEvent event) {
        super(1);
        this.event = event;
    }
}
