package com.tencent.blackkey.backend.adapters.ipc;

import io.reactivex.disposables.CompositeDisposable;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.event.PlayStateEvent;
import com.tencent.blackkey.backend.frameworks.media.MediaConfig;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;

import kotlin.Metadata;

import dordara.paradox.modules.media.event.PlayErrorEvent;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.event.PlayingStateEvent;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0007\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J \u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u0007\u001a\u00020\bH\u0002J \u0010\u000f\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u0007\u001a\u00020\bH\u0002J\u001f\u0010\u0010\u001a\u00020\n2\u0006\u0010\u0011\u001a\u00020\u00062\f\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\n0\u0013H\u0082\bJ\b\u0010\u0014\u001a\u00020\nH\u0016J\b\u0010\u0015\u001a\u00020\nH\u0016J\b\u0010\u0016\u001a\u00020\nH\u0002R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0017"}, d2 = {"Lcom/tencent/blackkey/backend/adapters/ipc/MediaStateSynchronizer;", "Lcom/tencent/qqmusic/module/ipcframework/toolbox/IPC$IPCConnectListener;", "bkContext", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "(Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;)V", "TAG", "", "disposable", "Lio/reactivex/disposables/CompositeDisposable;", "initMediaPlayEventToMainProcess", "", "managerAudio", "Lcom/tencent/blackkey/backend/frameworks/media/audio/IAudioMediaPlayManager;", "mainProcessMethods", "Lcom/tencent/blackkey/backend/adapters/ipc/IMainProcessMethods;", "initRadioEventToMainProcess", "noThrow", "msg", "block", "Lkotlin/Function0;", "onConnected", "onDisconnected", "releaseMediaPlayEventToMainProcess", "media-service_release"})
/* Forwards playback and radio events of this process to the main process while the IPC connection is up. */
public final class MediaStateSynchronizer implements IPC.IPCConnectListener {
    private final String TAG;
    private CompositeDisposable disposable;
    private final IModularContext modularContext;

    public MediaStateSynchronizer(IModularContext iModularContext) {
        this.modularContext = iModularContext;
        this.TAG = "MediaStateSynchronizer";
    }

    @Override
    public void onConnected() {
        AppLogger.INSTANCE.i(this.TAG, "onConnected");
        if (this.disposable == null) {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            IAudioMediaPlayManager manager = this.modularContext.getManager(IAudioMediaPlayManager.class);
            IMainProcessMethods mainProcessMethods = MusicProcess.getMainProcessMethods();
            initMediaPlayEventToMainProcess(manager, mainProcessMethods, compositeDisposable);
            initRadioEventToMainProcess(this.modularContext.getManager(IAudioMediaPlayManager.class), MusicProcess.getMainProcessMethods(), compositeDisposable);
            this.disposable = compositeDisposable;
        }
    }

    @Override
    public void onDisconnected() {
        AppLogger.INSTANCE.i(this.TAG, "onDisconnected");
        releaseMediaPlayEventToMainProcess();
    }

    private final void initMediaPlayEventToMainProcess(IAudioMediaPlayManager iAudioMediaPlayManager, IMainProcessMethods iMainProcessMethods, CompositeDisposable compositeDisposable) {
        compositeDisposable.addAll(
                iAudioMediaPlayManager.getEventDispatcher().getCurrentPlayState().subscribe((PlayStateEvent event) -> {
                    AppLogger.INSTANCE.i(TAG, "currentPlayState: " + event);
                    try {
                        iMainProcessMethods.onPlayMediaStateChanged(event);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "currentPlayState");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "currentPlayState event error")),
                iAudioMediaPlayManager.getEventDispatcher().getPlayListContentChangedEventSubject().subscribe((PlayListContentChangedEvent event) -> {
                    AppLogger.INSTANCE.i(TAG, "playListContentChanged: " + event);
                    try {
                        iMainProcessMethods.onPlayListContentReplaced(event);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "playListContentChanged");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "playListContentChangedEventSubject event error")),
                iAudioMediaPlayManager.getEventDispatcher().getPlayListEventSubject().subscribe((PlayListIndexChangedEvent event) -> {
                    AppLogger.INSTANCE.i(TAG, "playListEventSubject: " + event);
                    try {
                        iMainProcessMethods.onPlayListPositionChanged(event);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "playListEventSubject");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "playListEventSubject event error")),
                iAudioMediaPlayManager.getEventDispatcher().getPlayListRepeatModeChangedEvent().subscribe((PlayListRepeatModeChangedEvent event) -> {
                    AppLogger.INSTANCE.i(TAG, "playListRepeatModeChangedEvent: " + event);
                    try {
                        iMainProcessMethods.onPlayListRepeatModeChanged(event);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "playListRepeatModeChangedEvent");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "playListRepeatModeChangedEvent event error")),
                iAudioMediaPlayManager.getEventDispatcher().getPlayListShiftModeChangedEvent().subscribe((PlayListShiftModeChangedEvent event) -> {
                    AppLogger.INSTANCE.i(TAG, "playListShiftModeChangedEvent: " + event);
                    try {
                        iMainProcessMethods.onPlayListShiftModeChanged(event);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "playListShiftModeChangedEvent");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "playListShiftModeChangedEvent event error")),
                iAudioMediaPlayManager.getEventDispatcher().getPlaySessionStateChangedEvent().subscribe((PlaySessionStateEvent event) -> {
                    AppLogger.INSTANCE.i(TAG, "playSessionStateChangedEvent: " + event);
                    try {
                        iMainProcessMethods.onPlaySessionStateChanged(event);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "playSessionStateChangedEvent");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "playSessionStateChangedEvent event error")),
                iAudioMediaPlayManager.getEventDispatcher().getPlayingStateChangedEvent().subscribe((PlayingStateEvent event) -> {
                    AppLogger.INSTANCE.i(TAG, "playingStateChangedEvent: " + event);
                    try {
                        iMainProcessMethods.onPlayingStateChanged(event);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "playingStateChangedEvent");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "playingStateChangedEvent event error")),
                iAudioMediaPlayManager.getEventDispatcher().getPlayPositionDiscontinuityEvent().subscribe((Long position) -> {
                    AppLogger.INSTANCE.i(TAG, "playPositionDiscontinuityEvent: " + position);
                    try {
                        iMainProcessMethods.onPlayPositionDiscontinuity(position);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "playPositionDiscontinuityEvent");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "playPositionDiscontinuityEvent event error")),
                iAudioMediaPlayManager.getEventDispatcher().getLoadingChangedEvent().subscribe((Boolean loading) -> {
                    AppLogger.INSTANCE.i(TAG, "loadingChangedEvent: " + loading);
                    try {
                        iMainProcessMethods.onPlayLoadingStateChanged(loading);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "loadingChangedEvent");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "onPlayLoadingStateChanged event error")),
                iAudioMediaPlayManager.getEventDispatcher().getPlayErrorEvent().subscribe((PlayErrorEvent event) -> {
                    AppLogger.INSTANCE.i(TAG, "playErrorEvent: " + event);
                    try {
                        iMainProcessMethods.onPlaybackError(event);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "playErrorEvent");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "playErrorEvent event error")));
    }

    private final void initRadioEventToMainProcess(IAudioMediaPlayManager iAudioMediaPlayManager, IMainProcessMethods iMainProcessMethods, CompositeDisposable compositeDisposable) {
        compositeDisposable.addAll(
                iAudioMediaPlayManager.getRadioEventDispatcher().getRadioStatus().subscribe((IRadioEventDispatcher.RadioStatusEvent event) -> {
                    AppLogger.INSTANCE.i(TAG, "radioStatus: " + event);
                    try {
                        iMainProcessMethods.onRadioStatus(event);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "radioStatus");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "radioStatus event error")),
                iAudioMediaPlayManager.getRadioEventDispatcher().getRadioPreload().subscribe((IRadioEventDispatcher.RadioPreloadEvent event) -> {
                    AppLogger.INSTANCE.i(TAG, "radioPreload: " + event);
                    try {
                        iMainProcessMethods.onRadioPreload(event);
                    } catch (Throwable th) {
                        modularContext.getConfig(MediaConfig.class).onException(th, "radioPreload");
                    }
                }, (Throwable th) -> AppLogger.INSTANCE.e(TAG, th, "radioPreload event error")));
    }

    private final void releaseMediaPlayEventToMainProcess() {
        CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        this.disposable = null;
    }
}
