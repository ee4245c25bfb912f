/*
 * Turns a stream of errors into a stream of recovery signals by handing each Throwable to a
 * NotificationErrorHandler and merging the Flowables it returns. The raw Function interface lets
 * RxJava call apply, which casts its argument and hands it to recoverError.
 */
package com.tencent.blackkey.backend.usecases.media.audio;

import com.tencent.blackkey.frontend.usecases.media.notification.errorhandling.NotificationErrorHandler;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

final class ErrorRecoveryMapper<T, R> implements Function {
	final NotificationErrorHandler errorHandler;

	public final Flowable<Object> recoverError(Flowable<Throwable> it) {
		Intrinsics.checkParameterIsNotNull(it, "it");

		return it.flatMap((Function) new Function() {
			@Override
			public Object apply(Object o) throws Exception {
				return handleError((Throwable) o);
			}

			public final Flowable handleError(Throwable it) throws Exception {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// The second argument to handle is always null here, so the handler gets nothing
				// but the error itself.
				return ErrorRecoveryMapper.this.errorHandler.handle(it, null);
			}
		});
	}

	@Override
	public Object apply(Object o) {
		return recoverError((Flowable<Throwable>) o);
	}

	ErrorRecoveryMapper(NotificationErrorHandler errorHandler) {
		this.errorHandler = errorHandler;
	}
}
