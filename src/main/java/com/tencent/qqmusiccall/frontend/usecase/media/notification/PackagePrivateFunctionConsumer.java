/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer that is visible only inside this
 * package.
 */
package com.tencent.qqmusiccall.frontend.usecase.media.notification;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15})
final class PackagePrivateFunctionConsumer<T> implements Consumer<T> {
	private final kotlin.jvm.functions.Function1 callback;

	PackagePrivateFunctionConsumer(kotlin.jvm.functions.Function1 callback) {
		this.callback = callback;
	}

	@Override
	public final void accept(T t) {
		// The callback's return value is discarded, and anything it throws propagates to the
		// caller of accept.
		callback.invoke(t);
	}
}
