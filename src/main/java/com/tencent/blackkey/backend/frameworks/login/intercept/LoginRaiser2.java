package com.tencent.blackkey.backend.frameworks.login.intercept;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"})
final class LoginRaiser2 extends Lambda implements Function0 {
    public static final LoginRaiser2 INSTANCE = new LoginRaiser2();

    public final void raise() {
        throw sneakyThrow(new LoginStateVerifyException("没有登录"));
    }

    LoginRaiser2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        raise();
        return Unit.INSTANCE;
    }

    // Throws the exception without declaring it, as the Kotlin lambda did.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
