/*
 * One-argument function that calls onSceneTransition on a given SceneTransitionHook with the scene
 * and state captured at construction. BkTracker creates one for each transition and passes it to
 * its scene-hook dispatcher, and invoke casts its argument to that hook type.
 */
package com.tencent.blackkey.backend.frameworks.statistics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SceneTransitionAction extends Lambda implements kotlin.jvm.functions.Function1 {
    final BkTracker.Scene $scene;
    final BkTracker.SceneState $state;

    @Override
    public Object invoke(Object obj) {
        notifySceneTransition((BkTracker.SceneTransitionHook) obj);
        return Unit.INSTANCE;
    }

    public final void notifySceneTransition(BkTracker.SceneTransitionHook receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        receiver$0.onSceneTransition(this.$scene, this.$state);
    }

    SceneTransitionAction(BkTracker.Scene scene, BkTracker.SceneState state) {
        super(1);
        this.$scene = scene;
        this.$state = state;
    }
}
