/*
 * Answers whether a given package name may call a given method.
 */
package com.tencent.blackkey.backend.frameworks.jsbridge;

public interface IAuthorizeConfig {
    boolean isAuthorized(String pkgName, String method);
}
