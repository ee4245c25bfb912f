package com.tencent.blackkey.platform.backend.adapters.modular;

import io.reactivex.disposables.CompositeDisposable;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.PlatformUserManagerConfig;
import com.tencent.blackkey.backend.frameworks.login.persistence.UserDatabase;
import com.tencent.blackkey.backend.frameworks.login.adapter.usecase.LoginInterceptor;
import com.tencent.blackkey.common.json.EventRxKt;
import com.tencent.blackkey.common.json.IEvent;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.platform.AppContext;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016J\b\u0010\t\u001a\u00020\nH\u0016J\u0018\u0010\u000b\u001a\u00020\n2\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\rH\u0016J\u0010\u0010\u000e\u001a\u00020\n2\u0006\u0010\u0007\u001a\u00020\bH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lcom/tencent/blackkey/platform/backend/adapters/modular/AppUserManagerConfig;",
        "Lcom/tencent/blackkey/backend/frameworks/login/PlatformUserManagerConfig;", "()V", "disposable",
        "Lio/reactivex/disposables/CompositeDisposable;", "createUserDatabase",
        "Lcom/tencent/blackkey/backend/frameworks/login/persistence/UserDatabase;", "context",
        "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "onLoginExpired", "", "onManagerCreated",
        "manager", "Lcom/tencent/blackkey/backend/frameworks/login/UserManager;", "onManagerDestroyed",
        "platform_release"})
public final class AppUserManagerConfig extends PlatformUserManagerConfig {
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onManagerCreated(IModularContext context, LoginManager manager) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        this.disposable.add(EventRxKt.registerDisposable((IEvent) ((AppContext) context).getUseCaseHandler().getInterceptors(), new LoginInterceptor()));
    }

    @Override
    public void onManagerDestroyed(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.disposable.clear();
    }

    @Override
    public void onLoginExpired() {
        AppContext.Companion.get().getTopActivityOwner().post(false, (Function1) LoginExpiredDialog.INSTANCE);
    }

    @Override
    public UserDatabase createUserDatabase(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        UserDatabase userDatabase = ((AppContext) context).getUserDatabase();
        Intrinsics.checkExpressionValueIsNotNull(userDatabase, "(context as AppContext).userDatabase");
        return userDatabase;
    }
}
