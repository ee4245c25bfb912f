/*
 * Supplies an IManager to RxJava Single subscribers once the music process IPC link is connected.
 * If it is already connected, the manager is emitted at once. Otherwise a ConnectWaiter waits for
 * the connect callback, and a ListenerDisposable removes that waiter if the subscriber cancels.
 * The manager is created reflectively from the connector's class on first use and then cached.
 */
package com.tencent.blackkey.backend.adapters.managers;

import com.tencent.blackkey.backend.adapters.ipc.MusicProcess;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

public final class ManagerSource implements SingleOnSubscribe<IManager> {
    /**
     * Stays null after a failed creation, so the next subscription tries again.
     */
    private IManager cachedManager;
    final MusicProcessProxyConnector connector;

    ManagerSource(MusicProcessProxyConnector connector) {
        this.connector = connector;
    }

    /**
     * Static bridge that lets ConnectWaiter reach the private emitManager.
     */
    public static final void emitWhenConnected(ManagerSource source, Class c, SingleEmitter emitter) {
        source.emitManager(c, emitter);
    }

    @Override
    public void subscribe(final SingleEmitter<IManager> emitter){
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        if (emitter.isDisposed()) return;
        if (MusicProcess.isConnected()) {
            this.emitManager(this.connector.getManagerClass(), emitter);
        } else {
            ConnectWaiter connectWaiter = new ConnectWaiter(this, emitter);
            // Disposing the subscription now removes the waiter, so a cancelled Single does not
            // leave its listener registered.
            emitter.setDisposable((Disposable) (new ListenerDisposable(emitter, connectWaiter)));
            MusicProcess.addConnectListener((IPC.IPCConnectListener) connectWaiter);
            MusicProcess.checkConnection();
        }
    }

    private final void emitManager(Class<IManager> c, SingleEmitter<IManager> emitter){
        IManager auto = this.cachedManager;
        if (auto != null) {
            emitter.onSuccess(auto);
        }else {
            try{
                // newInstance needs an accessible no-argument constructor. Any failure, including
                // one thrown by that constructor, reaches the subscriber as an error wrapping the
                // cause.
                auto = c.newInstance();
            }catch (Throwable t){
                emitter.onError(new RuntimeException("failed to create proxy: " + c, t));
                return;
            }
            this.cachedManager = auto;

            emitter.onSuccess(auto);
        }
    }
}
