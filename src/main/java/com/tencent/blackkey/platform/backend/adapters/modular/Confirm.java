package com.tencent.blackkey.platform.backend.adapters.modular;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.usecases.login.LoginUseCase;
import com.tencent.blackkey.platform.AppContext;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004\u00a8\u0006\u0005", d2 = {"<anonymous>",
        "", "it", "Lcom/afollestad/materialdialogs/MaterialDialog;", "invoke",
        "com/tencent/blackkey/platform/backend/adapters/modular/AppUserManagerConfig$onLoginExpired$1$1$1"})
final class Confirm extends Lambda implements Function1 {
    final Activity activity;

    Confirm(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object dialog) {
        onConfirm((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirm(MaterialDialog it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        AppContext.Companion.get().getUseCaseHandler().execute((SingleUseCase) new LoginUseCase(), (RequestValue) new LoginUseCase.Request(this.activity, false, 2, null)).subscribe(LoginResponseIgnorer.INSTANCE, ErrorIgnorer.INSTANCE);
    }
}
