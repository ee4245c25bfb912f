/*
 * Declares the cross-process calls that MainProcessMethods serves: playback, playlist, session,
 * error and radio events, a generic manager-scoped event, and a batch of songs to store. In that
 * implementation each event method feeds one subject on PlayEventDispatcher, the generic event
 * goes to ProcessEventBridge and the songs go to SongInfoRepository.
 */
package com.tencent.blackkey.backend.adapters.ipc;

import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.event.PlayStateEvent;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.KeepAnnotation;
import com.tencent.component.song.remotesource.model.Song;
import com.tencent.qqmusic.module.ipcframework.annotation.OneWay;

import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.event.PlayingStateEvent;
import dordara.paradox.modules.media.event.PlayErrorEvent;

import java.util.List;

@KeepAnnotation
public interface IMainProcessMethods {

    void onPlayerProcessEvent(Class<? extends IManager> clazz, Object event, String id);

    @OneWay
    void onPlayMediaStateChanged(PlayStateEvent event);

    @OneWay
    void onPlayListContentReplaced(PlayListContentChangedEvent event);

    @OneWay
    void onPlayListPositionChanged(PlayListIndexChangedEvent event);

    @OneWay
    void onPlayListRepeatModeChanged(PlayListRepeatModeChangedEvent event);

    @OneWay
    void onPlayListShiftModeChanged(PlayListShiftModeChangedEvent event);

    @OneWay
    void onPlaySessionStateChanged(PlaySessionStateEvent event);

    @OneWay
    void onPlaybackError(PlayErrorEvent event);

    @OneWay
    void onPlayingStateChanged(PlayingStateEvent event);

    @OneWay
    void onPlayPositionDiscontinuity(long position);

    @OneWay
    void onPlayLoadingStateChanged(boolean isLoading);

    @OneWay
    void onRadioStatus(IRadioEventDispatcher.RadioStatusEvent event);

    @OneWay
    void onRadioPreload(IRadioEventDispatcher.RadioPreloadEvent event);

    /**
     * The implementation wraps each song in a SongHandle and saves the batch, logging success or
     * failure.
     */
    void saveSongInfo(List<? extends Song> data);
}
