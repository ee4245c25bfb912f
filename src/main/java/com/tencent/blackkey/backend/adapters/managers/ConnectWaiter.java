/*
 * Waits on behalf of one pending ManagerSource subscription for the IPC connection. When it
 * connects, the waiter unregisters itself and, unless the subscriber has gone, has the source emit
 * the manager. When it disconnects, the waiter only unregisters, so that emitter receives nothing
 * from it.
 */
package com.tencent.blackkey.backend.adapters.managers;

import com.tencent.blackkey.backend.adapters.ipc.MusicProcess;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;

import io.reactivex.SingleEmitter;

public final class ConnectWaiter implements IPC.IPCConnectListener {
    final ManagerSource source;
    final SingleEmitter emitter;

    ConnectWaiter(ManagerSource source, SingleEmitter emitter){
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onConnected() {
        // Each waiter serves a single emitter, so it detaches before doing anything else.
        MusicProcess.removeConnectListener((IPC.IPCConnectListener)this);
        SingleEmitter emitter= this.emitter;
        // A disposed emitter means the subscriber left, so building the manager would be wasted.
        if (!emitter.isDisposed()) {
            ManagerSource.emitWhenConnected(this.source, this.source.connector.getManagerClass(), emitter);
        }

    }

    @Override
    public void onDisconnected() {
        MusicProcess.removeConnectListener((IPC.IPCConnectListener)this);

    }
}
