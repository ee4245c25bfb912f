package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.common.frameworks.crash.ExceptionReporter;
import com.tencent.blackkey.log.core.Logger;

import io.reactivex.functions.Consumer;

import e.g.b.k;
import e.m_2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;

@m_2(aPt = {1, 1, 16}, aPu = "", aPv = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "accept"})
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
    if (throwable instanceof c.a.c.f_2) {
      cause = throwable.getCause();
    } else {
      cause = throwable;
    }
    if (!(cause instanceof InterruptedException) && !(cause instanceof InterruptedIOException))
    {
      if (!(cause instanceof IOException) && !(cause instanceof SocketException))
      {
        if (cause instanceof c.a.c.d_2 || cause instanceof Error || cause instanceof NullPointerException
            || cause instanceof IllegalArgumentException || cause instanceof IllegalStateException)
        {
          Thread thread = Thread.currentThread();
          k.j(thread, "Thread.currentThread()");
          thread.getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), cause);
        }
        Logger.Companion.e("RxJava", cause, "Undeliverable exception received, not sure what to do");
        return;
      }
      Logger.Companion.e("RxJava", cause, "suspicious exception occurred", new Object[0]);
      ExceptionReporter reporter = ExceptionReporter.INSTANCE;
      Thread thread = Thread.currentThread();
      k.j(thread, "Thread.currentThread()");
      k.j(throwable, "");
      ExceptionReporter.report$default(reporter, thread, throwable, "", null, 8, null);
    }
  }
}
