package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import io.reactivex.functions.Predicate;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "it", "Lcom/tencent/qqmusiccall/backend/framework/user/UserFavorManager$FavorAudioUpdateEvent;", "test"})
final class FavorAudioDeletedFilter implements Predicate {
    public static final FavorAudioDeletedFilter INSTANCE = new FavorAudioDeletedFilter();

    @Override
    public boolean test(Object event) {
        return isDeletion((FavoriteService.FavorAudioUpdateEvent) event);
    }

    public final boolean isDeletion(FavoriteService.FavorAudioUpdateEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getAction() == FavoriteService.FavorAction.DEL;
    }
}
