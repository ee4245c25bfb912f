package com.tencent.blackkey.backend.frameworks.login.intercept;

import com.tencent.blackkey.common.frameworks.usecase.intercept.InterceptedException;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/tencent/blackkey/backend/frameworks/login/adapter/usecase/LoginStateVerifyException;", "Lcom/tencent/blackkey/common/frameworks/usecase/intercept/InterceptedException;", "msg", "", "(Ljava/lang/String;)V", "platform_release"})
public final class LoginStateVerifyException extends InterceptedException {
    public LoginStateVerifyException(String msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }
}
