/*
 * Unchecked exception for errors inside this framework, with an optional message.
 */
package com.tencent.base;

/**
 * 代表Tencent框架内部的某种异常情况
 */
public class TencentException extends RuntimeException {
    public TencentException() {
        super();
    }

    public TencentException(String message) {
        super(message);
    }
}
