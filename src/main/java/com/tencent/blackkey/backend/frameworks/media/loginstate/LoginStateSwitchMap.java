/*
 * Maps each LoginState, by ordinal, to a branch number: REFRESH to 1, LOGIN to 2 and NULL to 3.
 * The array is sized to all values, so any other state reads 0.
 */
package com.tencent.blackkey.backend.frameworks.media.loginstate;

import com.tencent.blackkey.backend.frameworks.login.LoginState;

import kotlin.Metadata;

/**
 * LoginState 到 when 分支序号的映射表。
 */
@Metadata(mv = {1, 1, 16})
public final class LoginStateSwitchMap {
    public static final int[] $SwitchMap$com$tencent$blackkey$backend$frameworks$login$LoginState = new int[LoginState.values().length];

    static {
        $SwitchMap$com$tencent$blackkey$backend$frameworks$login$LoginState[LoginState.REFRESH.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$login$LoginState[LoginState.LOGIN.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$login$LoginState[LoginState.NULL.ordinal()] = 3;
    }
}
