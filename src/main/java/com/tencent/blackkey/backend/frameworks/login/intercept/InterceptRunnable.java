package com.tencent.blackkey.backend.frameworks.login.intercept;

import com.tencent.blackkey.backend.frameworks.login.ModularContext;
import com.tencent.blackkey.common.frameworks.usecase.UseCase;

import io.reactivex.functions.Action;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "run"})
final class InterceptRunnable implements Action {
    final UseCase useCase;

    InterceptRunnable(UseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public final void run() {
        if (((LoginGuardedUseCase) this.useCase).requiresVip()) {
            ModularContext.verify(UserConsumer.INSTANCE, VipRaiser.INSTANCE, LoginRaiser.INSTANCE);
        } else if (((LoginGuardedUseCase) this.useCase).requiresLogin()) {
            ModularContext.verify(UserConsumer2.INSTANCE, LoginRaiser2.INSTANCE);
        }
    }
}
