/*
 * Maps each AppLifecycle.RunningState constant, by its ordinal, to a fixed case number so a switch
 * can branch on a plain int: NotRunning is 1, ForegroundRunning 2 and BackgroundRunning 3.
 */
package com.tencent.blackkey.frontend.widget;

import com.tencent.blackkey.backend.frameworks.lifecycle.AppLifecycle;

// Ordinal lookup table for switches over AppLifecycle.RunningState.
public final class BackendStateSwitchMaps {

    /**
     * Sized by values() so every ordinal has a slot; any constant not set below keeps 0 and
     * matches no case.
     */
    public static final int[] $SwitchMap$com$tencent$blackkey$backend$frameworks$lifecycle$AppLifecycle$RunningState = new int[AppLifecycle.RunningState.values().length];

    static {
        $SwitchMap$com$tencent$blackkey$backend$frameworks$lifecycle$AppLifecycle$RunningState[AppLifecycle.RunningState.NotRunning.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$lifecycle$AppLifecycle$RunningState[AppLifecycle.RunningState.ForegroundRunning.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$lifecycle$AppLifecycle$RunningState[AppLifecycle.RunningState.BackgroundRunning.ordinal()] = 3;
    }
}
