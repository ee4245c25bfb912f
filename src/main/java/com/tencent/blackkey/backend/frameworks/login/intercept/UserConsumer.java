package com.tencent.blackkey.backend.frameworks.login.intercept;

import com.tencent.blackkey.backend.frameworks.login.persistence.User;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "it", "Lcom/tencent/blackkey/backend/frameworks/login/persistence/User;", "invoke"})
final class UserConsumer extends Lambda implements Function1 {
    public static final UserConsumer INSTANCE = new UserConsumer();

    public final void accept(User user) {
        Intrinsics.checkParameterIsNotNull(user, "it");
    }

    UserConsumer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        accept((User) obj);
        return Unit.INSTANCE;
    }
}
