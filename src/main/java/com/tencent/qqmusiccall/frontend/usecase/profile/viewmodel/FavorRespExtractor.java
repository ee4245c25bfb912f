/*
 * An RxJava mapping step that unwraps a UserFavorUseCase response into the FavoriteService payload
 * it carries, shared through one instance.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorUseCase;

import io.reactivex.functions.Function;

final class FavorRespExtractor<T, R> implements Function<T, R> {
    public static final FavorRespExtractor INSTANCE = new FavorRespExtractor();

    @Override
    public Object apply(Object response) {
        return extractResponse((UserFavorUseCase.UserFavorResponse) response);
    }

    public final FavoriteService.UserFavorResp extractResponse(UserFavorUseCase.UserFavorResponse it) {
        return it.getRespGson();
    }
}
