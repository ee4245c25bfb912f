package com.tencent.blackkey.backend.usecases.media.audio;

import com.tencent.blackkey.frontend.usecases.media.notification.errorhandling.NotificationErrorHandler;

import kotlin.jvm.internal.Intrinsics;

import io.a.d.h_2;
import io.a.j_2;

/**
 * Routes each error to NotificationErrorHandler with a null second argument, matching the inline
 * handling in the song-list branch.
 */
final class ErrorRecoveryMapper<T, R> implements h_2 {
	final NotificationErrorHandler errorHandler;

	public final j_2<Object> recoverError(j_2<Throwable> it) {
		Intrinsics.checkParameterIsNotNull(it, "it");

		return it.c((h_2) new h_2() {
			@Override
			public Object apply(Object o) throws Exception {
				return handleError((Throwable) o);
			}

			public final j_2 handleError(Throwable it) throws Exception {
				Intrinsics.checkParameterIsNotNull(it, "it");
				return ErrorRecoveryMapper.this.errorHandler.handle(it, null);
			}
		});
	}

	@Override
	public Object apply(Object o) {
		return recoverError((j_2<Throwable>) o);
	}

	ErrorRecoveryMapper(NotificationErrorHandler errorHandler) {
		this.errorHandler = errorHandler;
	}
}
