/*
 * Success callback for the add-to-favourites use case: it shows a short toast on any response.
 * Opening the favourites page is left to UserFavorRunnable, which runs after both success and
 * failure.
 */
package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps;

import io.reactivex.functions.Consumer;

final class UserFavorResponseConsumer<T> implements Consumer<UserFavorOps.Response> {
    public static final UserFavorResponseConsumer INSTANCE = new UserFavorResponseConsumer<>();

    @Override
    public void accept(UserFavorOps.Response it) {
        onResponse(it);
    }

    public final void onResponse(UserFavorOps.Response it) {
        BKToast.show("", false, 2, null);
    }

    private UserFavorResponseConsumer() {
        super();
    }
}
