/*
 * An RxJava error handler that discards every Throwable. A failed stream then ends quietly instead
 * of raising OnErrorNotImplementedException.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.audioextract;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
  public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

  @Override
  public void accept(Throwable it) {
    ignoreError(it);
  }

  public final void ignoreError(Throwable it) {
  }
}
