/*
 * Listener registration contract, with plain removal and a registration variant that returns a
 * Disposable.
 */
package com.tencent.blackkey.common.utils;

import io.reactivex.disposables.Disposable;

public interface IEvent<T> {
    void register(T listener);

    void unregister(T listener);

    Disposable registerDisposable(T listener);
}
