/*
 * Unchecked exception that exposes an attached IHandler through getHandler.
 */
package com.tencent.blackkey.exception;

public final class HandledException extends RuntimeException {
    private IHandler handler;

    public final IHandler getHandler() {
        return this.handler;
    }
}
