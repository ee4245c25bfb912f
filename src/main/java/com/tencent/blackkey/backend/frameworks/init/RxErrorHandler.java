/*
 * Global RxJava error handler for errors that no subscriber can receive; Init installs it when it
 * loads. It unwraps UndeliverableException, ignores interrupts, and logs I/O errors and reports
 * them to ExceptionReporter. Likely bugs go to the current thread's uncaught-exception handler and
 * are then logged, and anything else is only logged.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.common.frameworks.crash.ExceptionReporter;
import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "accept"})
final class RxErrorHandler<T>
  implements Consumer<Throwable>
{
  public static final RxErrorHandler INSTANCE = new RxErrorHandler();
  
  @Override
  public void accept(Throwable throwable)
  {
    handleRxError(throwable);
  }
  
  // Interrupts are ignored, I/O errors are reported, likely programming errors go to the thread's handler
  public final void handleRxError(Throwable throwable)
  {
    Throwable cause;
    // The cause, not the wrapper, decides the handling; a wrapper with no cause leaves null, which
    // matches no check below and is only logged.
    if (throwable instanceof io.reactivex.exceptions.UndeliverableException) {
      cause = throwable.getCause();
    } else {
      cause = throwable;
    }
    if (!(cause instanceof InterruptedException) && !(cause instanceof InterruptedIOException))
    {
      if (!(cause instanceof IOException) && !(cause instanceof SocketException))
      {
        if (cause instanceof io.reactivex.exceptions.OnErrorNotImplementedException || cause instanceof Error || cause instanceof NullPointerException
            || cause instanceof IllegalArgumentException || cause instanceof IllegalStateException)
        {
          Thread thread = Thread.currentThread();
          Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
          thread.getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), cause);
        }
        // Reached both by errors forwarded to the thread's handler and by any type not matched
        // above.
        AppLogger.e("RxJava", cause, "Undeliverable exception received, not sure what to do");
        return;
      }
      AppLogger.e("RxJava", cause, "suspicious exception occurred", new Object[0]);
      ExceptionReporter reporter = ExceptionReporter.INSTANCE;
      Thread thread = Thread.currentThread();
      Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
      Intrinsics.checkExpressionValueIsNotNull(throwable, "");
      // The report carries the original throwable, wrapper included, while the log shows only the
      // unwrapped cause.
      reporter.report(thread, throwable, "", null);
    }
  }
}
