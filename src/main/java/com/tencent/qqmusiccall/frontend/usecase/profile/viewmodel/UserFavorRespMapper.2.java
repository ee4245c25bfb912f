package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.qqmusiccall.backend.framework.user.UserFavorManager;
import com.tencent.qqmusiccall.frontend.usecase.profile.usecase.GetUserFavor;

import io.reactivex.functions.Function;

/**
 * Takes the favor response out of the use case result.
 */
final class UserFavorRespMapper<T, R> implements Function<T, R> {
    /**
     * Stateless, so one shared instance serves every fetch.
     */
    public static final UserFavorRespMapper INSTANCE = new UserFavorRespMapper<>();

    @Override
    public Object apply(Object obj) {
        return toResp((GetUserFavor.Response) obj);
    }


    /**
     * Any other input type fails the cast in apply with a ClassCastException.
     */
    public final UserFavorManager.Resp toResp(GetUserFavor.Response it) {
        return it.getRespGson();
    }
}
