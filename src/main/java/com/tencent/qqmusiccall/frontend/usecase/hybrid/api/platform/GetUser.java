/*
 * Answers a Hippy request for the current user's profile. execute calls internalGetUser, which
 * reads LoginManager from the app's modular context and builds a map of login state and user
 * fields, then resolves the promise with that map.
 */
package com.tencent.qqmusiccall.frontend.usecase.hybrid.api.platform;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.qqmusic.gfe.hippy.extension.api.PromiseResultKt;

public final class GetUser {
    public static final Companion Companion = new Companion();
    private final HippyMap params;
    private final Promise promise;

    public static final class Companion {

        private Companion() {
        }

        /**
         * The map always has "login". Profile fields are added only when the user is logged in and
         * getCurrentUser is non-null, so a logged-in state with no user yields just {login:true}.
         */
        public final HippyMap internalGetUser() {
            HippyMap hippyMap = new HippyMap();
            LoginManager loginManager = AppContext.Companion.getModularContext().getManager2(LoginManager.class);
            boolean isLoggedIn = loginManager.isLoggedIn();
            hippyMap.pushBoolean("login", isLoggedIn);
            if (isLoggedIn) {
                User currentUser = loginManager.getCurrentUser();
                if (currentUser != null) {
                    hippyMap.pushString("name", currentUser.getName());
                    // type is sent as the string form of the user type's server value, not as the
                    // enum name.
                    hippyMap.pushString("type", String.valueOf(currentUser.getType().getServerValue()));
                    hippyMap.pushString("avatar", currentUser.getAvatar());
                    hippyMap.pushString("personality", currentUser.getPersonality());
                    hippyMap.pushString("openid", currentUser.getOpenId());
                    hippyMap.pushString("uin", currentUser.getUin());
                    hippyMap.pushString("musickey", currentUser.getMusicKey());
                    hippyMap.pushString("unionid", currentUser.getWxUnionId());
                }
            }
            return hippyMap;
        }
    }

    public GetUser(HippyMap hippyMap, Promise promise) {
        this.params = hippyMap;
        this.promise = promise;
    }

    public final void execute() {
        // Any exception while reading the login state resolves the promise with code 1 and no data
        // instead of propagating.
        try {
            PromiseResultKt.resolveResultOf$default(this.promise, 0, null, Companion.internalGetUser(), 3, null);
        } catch (Throwable th) {
            PromiseResultKt.resolveResultOf$default(this.promise, 1, null, null, 6, null);
        }
    }
}
