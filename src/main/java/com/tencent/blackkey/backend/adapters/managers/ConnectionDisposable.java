/*
 * Given to the emitter, so that disposing a pending subscription unregisters its ConnectListener
 * from MusicProcess. Whether it is disposed is read from the emitter rather than kept here.
 */
package com.tencent.blackkey.backend.adapters.managers;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;

import com.tencent.blackkey.backend.adapters.ipc.MusicProcess;

public final class ConnectionDisposable implements Disposable {
    final SingleEmitter emitter;
    final ConnectListener listener;

    ConnectionDisposable(SingleEmitter emitter, ConnectListener listener) {
        this.emitter = emitter;
        this.listener = listener;
    }

    @Override
    public boolean isDisposed() {
        return emitter.isDisposed();
    }

    @Override
    public void dispose() {
        MusicProcess.removeConnectListener(listener);
    }
}
