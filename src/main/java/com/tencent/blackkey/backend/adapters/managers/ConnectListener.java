/*
 * One-shot bridge from a link event to a pending Single subscription. It unregisters itself from
 * MusicProcess on the first connect or disconnect it hears. On connect, it has the subscriber emit
 * its proxy into the stored emitter unless that subscription was already disposed. On disconnect,
 * it leaves the emitter without any signal.
 */
package com.tencent.blackkey.backend.adapters.managers;

import io.reactivex.SingleEmitter;

import com.tencent.blackkey.backend.adapters.ipc.MusicProcess;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;

public final class ConnectListener implements IPC.IPCConnectListener {
    final ConnectionSubscriber subscriber;
    final SingleEmitter emitter;

    ConnectListener(ConnectionSubscriber subscriber, SingleEmitter emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onConnected() {
        MusicProcess.removeConnectListener(this);
        SingleEmitter<IManager> current = emitter;
        if (!current.isDisposed()) {
            ConnectionSubscriber.callEmitProxy(subscriber, subscriber.connector.getProxyClass(), current);
        }
    }

    @Override
    public void onDisconnected() {
        MusicProcess.removeConnectListener(this);
    }
}
