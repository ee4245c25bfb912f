/*
 * Marks a use case for LoginInterceptor, which tests getRequireVip before getRequireLogin.
 */
package com.tencent.blackkey.backend.frameworks.login.adapter.usecase;

public interface IRequireUserLoginState {
    boolean getRequireLogin();

    boolean getRequireVip();
}
