/*
 * Function object for the Login step: invoke fetches LoginManager from the AppContext singleton
 * and calls recover on it, returning Unit.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.platform.AppContext;

import kotlin.Metadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "invoke"})
final class LoginAction extends Lambda<Unit> implements Function0<Unit> {
    public static final LoginAction INSTANCE = new LoginAction();

    LoginAction() {
        super(0);
    }

    public final void recoverLogin() {
        // Reads the app-wide instance at the moment the step runs, not a context captured when the
        // step tree was built.
        AppContext.Companion.getInstance().getManager(LoginManager.class).recover();
    }

    @Override
    public Unit invoke() {
        recoverLogin();
        return Unit.INSTANCE;
    }
}
