package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.platform.AppContext;

import e.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@m_2(aPt = {1, 1, 16}, aPu = "", aPv = {"<anonymous>", "", "invoke"})
final class LoginAction extends Lambda implements Function0<Unit> {
    public static final LoginAction INSTANCE = new LoginAction();

    LoginAction() {
        super(0);
    }

    public final void recoverLogin() {
        AppContext.Companion.getInstance().getManager(LoginManager.class).recover();
    }

    @Override
    public Unit invoke() {
        recoverLogin();
        return Unit.INSTANCE;
    }
}
