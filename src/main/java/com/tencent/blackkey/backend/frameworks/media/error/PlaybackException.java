/*
 * Runtime exception that carries a recoverable flag and an int error code for handlers to read.
 */
package com.tencent.blackkey.backend.frameworks.media.error;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackException extends RuntimeException {
  private final boolean recoverable;
  private final int errorCode;

  public PlaybackException(String msg, boolean recoverable, int errorCode, Throwable cause) {
    super(msg, cause);
    // msg is checked only after super has run, so a null message fails here, once the base
    // constructor has already taken it.
    Intrinsics.checkParameterIsNotNull(msg, "msg");
    this.recoverable = recoverable;
    this.errorCode = errorCode;
  }

  public final boolean isRecoverable() {
    return this.recoverable;
  }

  public final int getErrorCode() {
    return this.errorCode;
  }
}
