/*
 * Unchecked exception that only passes its message to RuntimeException.
 */
package com.tencent.blackkey.common.exception;

public final class CommonException extends RuntimeException {
    public CommonException(String msg) {
        super(msg);
    }
}
