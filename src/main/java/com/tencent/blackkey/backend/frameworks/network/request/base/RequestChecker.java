/*
 * Contract for a check that reports pass or fail plus an error code.
 */
package com.tencent.blackkey.backend.frameworks.network.request.base;

public interface RequestChecker {
    boolean check();

    int errorCode();
}
