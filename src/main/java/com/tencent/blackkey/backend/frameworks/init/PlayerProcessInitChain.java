package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.IInitChain;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0018\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\u000b"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/initiating/PlayerProcessInitChain;", "Lcom/tencent/blackkey/backend/frameworks/initiating/IInitChain;", "()V", "createStep", "Lcom/tencent/blackkey/bootstrap/Step;", "bkContext", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "matchPhase", "", "phase", "Lcom/tencent/blackkey/backend/frameworks/initiating/InitPhase;", "platform_release"})
public final class PlayerProcessInitChain implements IInitChain {

	@Override
    public boolean matchPhase(IModularContext bkContext, InitPhase phase) {
        Intrinsics.checkParameterIsNotNull(bkContext, "bkContext");
        Intrinsics.checkParameterIsNotNull(phase, "phase");

        return phase == InitPhase.PlayerServiceCreated;
    }

	@Override
    public Step createStep(IModularContext bkContext) {
        Intrinsics.checkParameterIsNotNull(bkContext, "bkContext");

        Step configStep = new Step("Config", (Function0) ConfigInit.INSTANCE);
        Step cdnStep = new Step("Cdn", (Function0) CdnInit.INSTANCE, configStep);
        Step keepAliveStep = new Step("MainKeepAlive", (Function0) MainKeepAliveInit.INSTANCE);

        return new Step(
                "PlayerProcess",
                (Function0) PlayerProcessInit.INSTANCE,
                cdnStep,
                keepAliveStep
        );
    }
}
