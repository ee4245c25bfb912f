package com.tencent.blackkey.backend.frameworks.login;

/**
 * What LoginManager.observeLoginState emits: a user signed in (LOGIN), the signed-in user's key
 * refreshed (REFRESH), or no user (NULL).
 */
public enum LoginState {
    LOGIN,
    REFRESH,
    NULL
}
