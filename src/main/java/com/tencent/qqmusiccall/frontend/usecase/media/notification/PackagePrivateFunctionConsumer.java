package com.tencent.qqmusiccall.frontend.usecase.media.notification;

import c.a.d.Consumer;

import e.Metadata;

@Metadata(aPt = {1, 1, 15})
final class PackagePrivateFunctionConsumer<T> implements Consumer<T> {
	private final e.g.a.Function1 callback;

	PackagePrivateFunctionConsumer(e.g.a.Function1 callback) {
		this.callback = callback;
	}

	@Override
	public final void accept(T t) {
		// Hands each accepted item to callback; whatever callback returns is discarded.
		callback.invoke(t);
	}
}
