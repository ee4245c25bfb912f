/*
 * Lists the login modes LOGIN, REFRESH, REFRESH_KEY and NULL.
 */
package com.tencent.blackkey.backend.frameworks.login;

public enum LoginMode {
    LOGIN,
    REFRESH,
    REFRESH_KEY,
    NULL
}
