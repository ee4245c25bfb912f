package com.tencent.blackkey.backend.frameworks.login.error;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

@Metadata(mv = {1, 1, 16}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0003\n\u0002\b\u000b\b\u0016\u0018\u00002\u00060\u0001j\u0002`\u0002B/\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\b\b\u0002\u0010\u0005\u001a\u00020\u0006\u0012\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\b\u0012\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\n\u00a2\u0006\u0002\u0010\u000bJ\b\u0010\u0014\u001a\u00020\bH\u0016R\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u001c\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0015", d2 = {"Lcom/tencent/blackkey/backend/frameworks/login/error/LoginException;", "Ljava/lang/RuntimeException;", "Lkotlin/RuntimeException;", "step", "Lcom/tencent/blackkey/backend/frameworks/login/error/LoginErrorStep;", "code", "", "msg", "", "cause", "", "(Lcom/tencent/blackkey/backend/frameworks/login/error/LoginErrorStep;ILjava/lang/String;Ljava/lang/Throwable;)V", "getCode", "()I", "getMsg", "()Ljava/lang/String;", "setMsg", "(Ljava/lang/String;)V", "getStep", "()Lcom/tencent/blackkey/backend/frameworks/login/error/LoginErrorStep;", "toString", "usermanager_release"})
public class LoginException extends RuntimeException {
    private final LoginErrorStep step;
    private final int code;
    private String msg;

    public final LoginErrorStep getStep() {
        return this.step;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public LoginException(LoginErrorStep step, int code, String msg, Throwable cause) {
        super("login error: " + step + ", " + code + ", " + msg, cause);
        Intrinsics.checkParameterIsNotNull(step, "step");
        this.step = step;
        this.code = code;
        this.msg = msg;
    }

    public LoginException(LoginErrorStep step, int code, String msg, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(step, (mask & 2) != 0 ? -1 : code, (mask & 4) != 0 ? (String) null : msg, (mask & 8) != 0 ? (Throwable) null : cause);
    }

    @Override
    public String toString() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        Object[] args = new Object[]{this.step, Integer.valueOf(this.code), this.msg};
        String format = String.format("step=%s,code=%d,msg=%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }
}
