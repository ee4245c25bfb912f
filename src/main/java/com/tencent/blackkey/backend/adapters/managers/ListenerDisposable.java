/*
 * Links cancelling a waiting subscription to its ConnectWaiter. ManagerSource installs it on the
 * emitter, so disposing the subscription unregisters the waiter from MusicProcess.
 */
package com.tencent.blackkey.backend.adapters.managers;

import com.tencent.blackkey.backend.adapters.ipc.MusicProcess;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;

public final class ListenerDisposable implements Disposable {
    final SingleEmitter emitter;
    final ConnectWaiter connectWaiter;

    ListenerDisposable(SingleEmitter emitter, ConnectWaiter connectWaiter){
        this.emitter = emitter;
        this.connectWaiter = connectWaiter;
    }

    @Override
    public boolean isDisposed() {
        // Reports the emitter's state instead of keeping its own flag, because dispose here only
        // removes the listener.
        return this.emitter.isDisposed();
    }

    @Override
    public void dispose() {
        MusicProcess.removeConnectListener((IPC.IPCConnectListener)this.connectWaiter);
    }
}
