/*
 * Main-process implementation of IMainProcessMethods. Most calls push their argument straight onto
 * the matching Rx subject exposed by PlayEventDispatcher, so listeners in this process receive it
 * as a stream. onPlayerProcessEvent instead looks up ProcessEventBridge through the modular
 * context. saveSongInfo converts songs to SongHandle objects and stores them through
 * SongInfoRepository. The class keeps no state of its own beyond the context and dispatcher given
 * to the constructor.
 */
package com.tencent.blackkey.backend.adapters.ipc;

import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.event.PlayStateEvent;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.backend.usecases.a.ProcessEventBridge;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.KeepAnnotation;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.remotesource.model.Song;

import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.event.PlayingStateEvent;
import dordara.paradox.modules.media.event.PlayErrorEvent;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@KeepAnnotation
public final class MainProcessMethods implements IMainProcessMethods {
    /**
     * Supplies the per-event subjects; each event method pushes to exactly one of them.
     */
    private final PlayEventDispatcher eventDispatcherProxy;
    private final String TAG = "MainProcessMethods";

    /**
     * Used to look up managers (ProcessEventBridge, SongInfoRepository) on every call rather than
     * caching them.
     */
    private final IModularContext context;

    public MainProcessMethods(IModularContext context, PlayEventDispatcher eventDispatcherProxy) {
        this.context = context;
        this.eventDispatcherProxy = eventDispatcherProxy;
    }

    @Override
    public void onPlayMediaStateChanged(PlayStateEvent event) {
        eventDispatcherProxy.getPlayStateSubject().onNext(event);
    }

    @Override
    public void onPlayListContentReplaced(PlayListContentChangedEvent event) {
        eventDispatcherProxy.getPlayListContentSubject().onNext(event);
    }

    @Override
    public void onPlayListPositionChanged(PlayListIndexChangedEvent event) {
        // Index changes go to the stream returned by getPlayListEvents.
        eventDispatcherProxy.getPlayListEvents().onNext(event);
    }

    @Override
    public void onPlayListRepeatModeChanged(PlayListRepeatModeChangedEvent event) {
        eventDispatcherProxy.getPlayListRepeatModeSubject().onNext(event);
    }

    @Override
    public void onPlayListShiftModeChanged(PlayListShiftModeChangedEvent event) {
        eventDispatcherProxy.getPlayListShiftModeSubject().onNext(event);
    }

    @Override
    public void onPlaySessionStateChanged(PlaySessionStateEvent event) {
        eventDispatcherProxy.getPlaySessionStateSubject().onNext(event);
    }

    @Override
    public void onPlayingStateChanged(PlayingStateEvent event) {
        eventDispatcherProxy.getPlayingStateSubject().onNext(event);
    }

    @Override
    public void onPlayPositionDiscontinuity(long position) {
        // The primitive position here and the loading flag below are boxed to Long and Boolean
        // when passed to onNext.
        eventDispatcherProxy.getPlayPositionSubject().onNext(position);

    }

    @Override
    public void onPlayLoadingStateChanged(boolean isLoading) {
        eventDispatcherProxy.getLoadingChangedSubject().onNext(isLoading);
    }

    @Override
    public void onPlaybackError(PlayErrorEvent event) {
        eventDispatcherProxy.getPlayErrorSubject().onNext(event);
    }

    @Override
    public void onRadioStatus(IRadioEventDispatcher.RadioStatusEvent event) {
        eventDispatcherProxy.getRadioStatusSubject().onNext(event);
    }

    @Override
    public void onRadioPreload(IRadioEventDispatcher.RadioPreloadEvent event) {
        eventDispatcherProxy.getRadioPreloadSubject().onNext(event);
    }

    @Override
    public void onPlayerProcessEvent(Class<? extends IManager> clazz, Object event, String id) {
        // Passes the manager class, event and id through to the bridge untouched.
        context.getManager(ProcessEventBridge.class).publish(clazz, event, id);
    }

    @Override
    public void saveSongInfo(List<? extends Song> data) {
        SongInfoRepository manager = context.getManager(SongInfoRepository.class);
        // collectionSizeOrDefault returns the list's own size because data is a Collection, so the
        // list is presized exactly; the 10 applies only to iterables that are not collections.
        Collection<SongHandle> songInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (Song song : data) {
            songInfos.add(new SongHandle(song));
        }
        // The results are only logged: the first consumer receives the saved list, the second any
        // Throwable, and nothing is returned to the caller.
        manager.saveSongs((List) songInfos, false)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        onSaved((List) o);
                    }

                    private final void onSaved(List<? extends SongHandle> it) {
                        // Logs the size of the incoming list rather than of the saved result, so 3
                        // songs passed in logs "save songInfo: 3".
                        AppLogger.INSTANCE.i(TAG, "save songInfo: " + data.size());
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        onSaveFailed((Throwable) o);
                    }

                    private final void onSaveFailed(Throwable it) {
                        // The error is logged and swallowed here, so a failed save never reaches
                        // the caller.
                        AppLogger.INSTANCE.logError(TAG, it, "failed to save songInfo");
                    }
                });
    }

}
