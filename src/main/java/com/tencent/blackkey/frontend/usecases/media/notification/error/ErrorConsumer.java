/*
 * Shared no-op consumer that discards errors from the background song sync started by
 * PlayErrorDispatcher.
 */
package com.tencent.blackkey.frontend.usecases.media.notification.error;

import io.reactivex.functions.Consumer;

final class ErrorConsumer<T>
  implements Consumer<Throwable>
{
  public static final ErrorConsumer instance = new ErrorConsumer();
  
  public final void accept(Throwable throwable) {}
}
