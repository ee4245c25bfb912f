/*
 * Supplies the startup work for the MainInterfaceCreated phase and for no other phase. createStep
 * wraps the work in one root Step named MainAll, which does nothing itself and carries five child
 * steps: Portal, Recent, Main, Statistics and Splash. Portal initialises the portal helper with
 * the root context, Main runs a MainProcessInitializer, and Statistics hooks the scene exposure
 * tracker into the tracker manager.
 */
package com.tencent.blackkey.backend.frameworks.initiating;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.statistics.BkTracker;
import com.tencent.blackkey.backend.frameworks.statistics.exposure.SceneExposureDurationTracker;
import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.frontend.adapters.portal.PortalHelper;

import kotlin.Unit;

public final class MainInterfaceChain implements IInitChain {
    @Override
    public final boolean matchPhase(IModularContext iModularContext, InitPhase initPhase) {
        return initPhase == InitPhase.MainInterfaceCreated;
    }

    @Override
    public final Step createStep(final IModularContext iModularContext) {
        // The root context is read once, when the step tree is built, and is captured by the
        // Portal step.
        final Context rootContext = iModularContext.getRootContext();
        Step step = new Step("Portal", new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                PortalHelper.Companion.init(rootContext);
                return Unit.INSTANCE;
            }
        });
        // Steps without work of their own
        Step step2 = new Step("Recent", new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                return Unit.INSTANCE;
            }
        });
        Step step3 = new Step("Main", new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                // A new initializer is built every time this step runs, so its disposable is not
                // shared between runs.
                new MainProcessInitializer(iModularContext).init();
                return Unit.INSTANCE;
            }
        });
        Step step4 = new Step("Statistics", new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                // Registers the exposure duration tracker to receive scene transitions from the
                // BkTracker manager.
                iModularContext.getManager(BkTracker.class).getSceneTransitionHooks().register(SceneExposureDurationTracker.INSTANCE);
                return Unit.INSTANCE;
            }
        });
        return new Step("MainAll", new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                return Unit.INSTANCE;
            }
        }, step, step2, step3, step4, new Step("Splash", new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                return Unit.INSTANCE;
            }
        }));
    }
}
