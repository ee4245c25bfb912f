/*
 * Supplies the startup step tree for the MainInterfaceCreated phase. matchPhase accepts only that
 * phase, and createStep builds a root step named MainAll whose own action is NoopAction and whose
 * five children, passed in the order Portal, Recent, Main, Statistics, Splash, carry the work.
 * Portal, Main and Statistics capture values from createStep and use them only when their actions
 * are invoked; Recent and Splash reuse shared action singletons.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.IInitChain;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.statistics.exposure.SceneExposureDurationTracker;
import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.frontend.adapters.portal.PortalHelper;
import com.tencent.blackkey.backend.frameworks.statistics.BkTracker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"Lcom/tencent/blackkey/backend/frameworks/initiating/MainInterfaceInitChain;", "Lcom/tencent/blackkey/backend/frameworks/initiating/IInitChain;", "()V", "createStep", "Lcom/tencent/blackkey/bootstrap/Step;", "bkContext", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "matchPhase", "", "phase", "Lcom/tencent/blackkey/backend/frameworks/initiating/InitPhase;", "platform_release"})
public final class MainInterfaceInitChain implements IInitChain {
    @Override
    public boolean matchPhase(IModularContext bkContext, InitPhase phase) {
        Intrinsics.checkParameterIsNotNull(bkContext, "bkContext");
        Intrinsics.checkParameterIsNotNull(phase, "phase");
        // Any other phase, such as RequiredPermissionGranted, makes this chain not apply.
        return phase == InitPhase.MainInterfaceCreated;
    }

    @Override
    public Step createStep(final IModularContext bkContext) {
        Intrinsics.checkParameterIsNotNull(bkContext, "bkContext");
        // Read once here and captured by the Portal action, so the context it uses is fixed when
        // the tree is built.
        final Context context = bkContext.getRootContext();
        Step portalStep = new Step("Portal", (Function0<Unit>) new Function0<Unit>() {

            public final void initPortal() {
                PortalHelper.Companion.init(context);
            }

            @Override
            public Unit invoke() {
                initPortal();
                return Unit.INSTANCE;
            }
        });
        Step recentStep = new Step("Recent", RecentAction.INSTANCE);
        Step mainStep = new Step("Main", new Function0<Unit>() {

            public final void initMainInterface() {
                // A fresh MainInterfaceDomain is built on each invocation, so running this step
                // twice repeats its registration and deferred load.
                new MainInterfaceDomain(bkContext).init();
            }

            @Override
            public Unit invoke() {
                initMainInterface();
                return Unit.INSTANCE;
            }
        });
        Step statisticsStep = new Step("Statistics", new Function0<Unit>() {

            public final void trackExposure() {
                // Registers the shared SceneExposureDurationTracker instance on BkTracker's scene
                // transition hooks.
                bkContext.getManager(BkTracker.class).getSceneTransitionHooks().register(SceneExposureDurationTracker.INSTANCE);
            }

            @Override
            public Unit invoke() {
                trackExposure();
                return Unit.INSTANCE;
            }
        });
        Step splashStep = new Step("Splash", SplashAction.INSTANCE);
        // Size matches the five children placed below; their order here is the order handed to
        // Step.
        Step[] steps = new Step[5];
        steps[0] = portalStep;
        steps[1] = recentStep;
        steps[2] = mainStep;
        steps[3] = statisticsStep;
        steps[4] = splashStep;
        // The parent's NoopAction does nothing itself; all work lives in the five children.
        return new Step("MainAll", NoopAction.INSTANCE, steps);
    }
}
