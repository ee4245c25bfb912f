package com.tencent.blackkey.backend.adapters.ipc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController;
import com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.AudioFocusEventHandler;
import com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.BecomingNoisyHandler;
import com.tencent.blackkey.backend.frameworks.media.bluetooth.AudioRouteManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.module.ipcframework.toolbox.ILogPrinter;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPCService;

import io.reactivex.disposables.Disposable;

import kotlin.Metadata;

import java.io.File;

@Metadata(mv = {1, 1, 16}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\t\u001a\u00020\nH\u0016J\b\u0010\u000b\u001a\u00020\nH\u0016J\"\u0010\f\u001a\u00020\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\u0006\u0010\u0010\u001a\u00020\r2\u0006\u0010\u0011\u001a\u00020\rH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", d2 = {"Lcom/tencent/blackkey/backend/adapters/ipc/MusicIPCService;", "Lcom/tencent/qqmusic/module/ipcframework/toolbox/IPCService;", "()V", "disposable", "Lio/reactivex/disposables/Disposable;", "initialized", "", "mediaStateSynchronizer", "Lcom/tencent/blackkey/backend/adapters/ipc/MediaStateSynchronizer;", "onCreate", "", "onDestroy", "onStartCommand", "", "intent", "Landroid/content/Intent;", "flags", "startId", "media-service_release"})
public final class MusicIPCService extends IPCService {
    private Disposable disposable;
    private MediaStateSynchronizer mediaStateSynchronizer;
    private boolean initialized;

    @Override
    public void onCreate() {
        final IModularContext manager = ModularContextKt.manager(this);
        ModularContextKt.manager((Context)this).getService(MediaPersistenceModule.class).beforePlayServiceCreate(manager);
        super.onCreate();
        AppLogger.INSTANCE.i("MusicIPCService", "[onCreate] enter");
        this.mediaStateSynchronizer = new MediaStateSynchronizer(ModularContextKt.manager(this));
        final MediaStateSynchronizer mediaStateSynchronizer = this.mediaStateSynchronizer;
        MusicProcess.addConnectListener((IPC.IPCConnectListener)mediaStateSynchronizer);
        final String ipcPath = Environment.getDataDirectory().toString() + File.separator + "ipc" + File.separator;
        IPC.get().setIPCPath(ipcPath).setMethodProvider(MusicProcess.getPlayProcessMethods()).setLogPrinter((ILogPrinter)new IpcLogPrinter()).setConnectListener(MusicProcess.connectListener);
        // loads the extra module off the creation path; disposed in onDestroy
        this.disposable = new io.reactivex.disposables.CompositeDisposable(io.reactivex.Single.fromCallable(new ExtraLoader(manager)).subscribe());
        manager.getModule(MediaSessionController.class).start();
        manager.getModule(AudioRouteManager.class).start();
        manager.getModule(AudioFocusEventHandler.class).start();
        manager.getModule(BecomingNoisyHandler.class);
        ModularContextKt.manager((Context)this).getService(MediaPersistenceModule.class).afterPlayServiceCreate(manager, (Service)this);
        this.initialized = true;
        AppLogger.INSTANCE.i("MusicIPCService", "[onCreate] exit");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!this.initialized) {
            return;
        }
        final MediaStateSynchronizer mediaStateSynchronizer = this.mediaStateSynchronizer;
        MusicProcess.removeConnectListener((IPC.IPCConnectListener)mediaStateSynchronizer);
        final Disposable disposable = this.disposable;
        disposable.dispose();
        final IModularContext manager = ModularContextKt.manager(this);
        manager.getModule(MediaSessionController.class).stop();
        manager.getModule(AudioRouteManager.class).stop();
        manager.getModule(AudioFocusEventHandler.class).stop();
        manager.removeModule(BecomingNoisyHandler.class);
        ModularContextKt.manager((Context)this).getService(MediaPersistenceModule.class).onPlayServiceDestroy(ModularContextKt.manager(this));
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        ModularContextKt.manager(this).getModule(MediaSessionController.class).handleIntentOnStart(intent);
        return super.onStartCommand(intent, flags, startId);
    }
}
