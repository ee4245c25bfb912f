/*
 * Unchecked exception whose fixed message reports running in an incorrect process.
 */
package com.tencent.qqmusic.module.common.exception;

public class WrongProcessException extends RuntimeException {
    public WrongProcessException() {
        super("running in incorrect process");
    }
}
