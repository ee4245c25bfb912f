/*
 * Turns a link to the other process into a single IManager proxy per subscriber. On subscribe it
 * emits at once if MusicProcess reports a live link. Otherwise it parks a ConnectListener, ties
 * that listener's removal to disposal, and forces a connection check, emitting once the link comes
 * up. The proxy is built once by reflection and reused by later subscriptions.
 */
package com.tencent.blackkey.backend.adapters.managers;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import com.tencent.blackkey.backend.adapters.ipc.MusicProcess;
import com.tencent.blackkey.common.frameworks.moduler.IManager;

public final class ConnectionSubscriber implements SingleOnSubscribe<IManager> {
    private IManager proxy;
    final MusicProcessProxyConnector connector;

    ConnectionSubscriber(MusicProcessProxyConnector connector) {
        this.connector = connector;
    }

    // Lets the connect listener reach the private emitProxy
    public static final void callEmitProxy(ConnectionSubscriber subscriber, Class proxyClass, SingleEmitter emitter) {
        subscriber.emitProxy(proxyClass, emitter);
    }

    @Override
    public void subscribe(SingleEmitter<IManager> emitter) {
        if (emitter.isDisposed()) {
            return;
        }
        if (MusicProcess.isConnected()) {
            emitProxy(connector.getProxyClass(), emitter);
        } else {
            ConnectListener listener = new ConnectListener(this, emitter);
            // The disposable is set before the listener is registered, because addConnectListener
            // may call onConnected at once.
            emitter.setDisposable((Disposable) new ConnectionDisposable(emitter, listener));
            MusicProcess.addConnectListener(listener);
            MusicProcess.checkConnection();
        }
    }

    /**
     * newInstance needs an accessible no-argument constructor. Any failure goes to onError with
     * the class named, and nothing is cached, so a later subscription tries again.
     */
    private final void emitProxy(Class<IManager> proxyClass, SingleEmitter<IManager> emitter) {
        IManager cached = this.proxy;
        if (cached != null) {
            emitter.onSuccess(cached);
            return;
        }
        IManager manager;
        try {
            manager = proxyClass.newInstance();
        } catch (Throwable e) {
            emitter.onError(new RuntimeException("failed to create proxy: " + proxyClass, e));
            return;
        }
        this.proxy = manager;
        emitter.onSuccess(manager);
    }
}
