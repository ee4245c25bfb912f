/*
 * An RxJava error handler that discards every Throwable. A failed stream then ends quietly instead
 * of raising OnErrorNotImplementedException.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.audioextract;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer2<T> implements Consumer<Throwable> {
  public static final IgnoreErrorConsumer2 INSTANCE = new IgnoreErrorConsumer2();

  @Override
  public void accept(Throwable it) {
    ignoreError(it);
  }

  public final void ignoreError(Throwable it) {
  }
}
