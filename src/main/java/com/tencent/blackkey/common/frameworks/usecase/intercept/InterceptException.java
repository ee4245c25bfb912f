/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.tencent.blackkey.common.frameworks.usecase.intercept;

public class InterceptException extends RuntimeException {

    public InterceptException(String msg) {
        super(msg);
    }

}
