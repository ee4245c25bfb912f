package com.tencent.blackkey.backend.adapters.ipc;

import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.event.PlayStateEvent;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.NotProguard;
import com.tencent.component.song.remotesource.model.Song;
import com.tencent.qqmusic.module.ipcframework.annotation.OneWay;

import app.playback.session.PlayListChangedEvent;
import app.playback.session.PlayListContentChangedEvent;
import app.playback.session.PlayListIndexChangedEvent;
import app.playback.session.PlayModeChangedEvent;
import app.playback.session.PlayProgressEvent;
import app.playback.session.PlayingChangedEvent;
import app.playback.session.PlaybackReport;

import java.util.List;

/**
 * Calls that the player process makes into the main process. MainProcessMethods forwards each
 * event method to a matching subject on its dispatcher.
 */
@NotProguard
public interface IMainProcessMethods {

    /**
     * Republishes an event for the manager type clazz under id.
     */
    void onPlayerProcessEvent(Class<? extends IManager> clazz, Object event, String id);

    @OneWay
    void onPlayMediaStateChanged(PlayStateEvent event);

    @OneWay
    void onPlayListContentReplaced(PlayListContentChangedEvent event);

    @OneWay
    void onPlayListPositionChanged(PlayListIndexChangedEvent event);

    @OneWay
    void onPlayListRepeatModeChanged(PlayProgressEvent event);

    @OneWay
    void onPlayListShiftModeChanged(PlayListChangedEvent event);

    @OneWay
    void onPlaySessionStateChanged(PlayModeChangedEvent event);

    @OneWay
    void onPlaybackError(PlaybackReport event);

    @OneWay
    void onPlayingStateChanged(PlayingChangedEvent event);

    /**
     * position is passed as a bare long, with no event wrapper.
     */
    @OneWay
    void onPlayPositionDiscontinuity(long position);

    @OneWay
    void onPlayLoadingStateChanged(boolean isLoading);

    @OneWay
    void onRadioStatus(IRadioEventDispatcher.RadioStatusEvent event);

    @OneWay
    void onRadioPreload(IRadioEventDispatcher.RadioPreloadEvent event);

    void saveSongInfo(List<? extends Song> data);
}
