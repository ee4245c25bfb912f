package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import io.reactivex.functions.Function;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorUseCase;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "Lcom/tencent/qqmusiccall/backend/framework/user/UserFavorManager$Resp;", "it", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/usecase/GetUserFavor$Response;", "apply"})
final class UserFavorRespMapper implements Function {
    public static final UserFavorRespMapper INSTANCE = new UserFavorRespMapper();

    @Override
    public Object apply(Object response) {
        return toResp((UserFavorUseCase.UserFavorResponse) response);
    }

    public final FavoriteService.UserFavorResp toResp(UserFavorUseCase.UserFavorResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getRespGson();
    }
}
