package com.tencent.blackkey.backend.frameworks.statistics;

import f.f.b.j;
import f.f.b.k;
import f.s;

/**
 * Passed to sceneTransitionHooks.forEachListener. It calls onSceneTransition on each hook with the
 * scene and state captured here.
 */
final class SceneTransitionAction extends k implements f.f.a.b_2 {
    final BkTracker.Scene $scene;
    final BkTracker.SceneState $state;

    @Override
    public Object aH(Object obj) {
        notifySceneTransition((BkTracker.SceneTransitionHook) obj);
        return s.doy;
    }

    public final void notifySceneTransition(BkTracker.SceneTransitionHook receiver$0) {
        j.k(receiver$0, "receiver$0");
        receiver$0.onSceneTransition(this.$scene, this.$state);
    }

    SceneTransitionAction(BkTracker.Scene scene, BkTracker.SceneState state) {
        super(1);
        this.$scene = scene;
        this.$state = state;
    }
}
