package com.tencent.blackkey.backend.adapters.ipc;

import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.event.IEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.event.PlayStateEvent;

import app.playback.session.PlayListChangedEvent;
import app.playback.session.PlayListContentChangedEvent;
import app.playback.session.PlayListIndexChangedEvent;
import app.playback.session.PlayModeChangedEvent;
import app.playback.session.PlayProgressEvent;
import app.playback.session.PlayingChangedEvent;
import app.playback.session.PlaybackReport;

import io.a.l.a_2;
import io.a.s;

/**
 * Each interface getter returns its field cast to s. The typed getters return the same fields, so
 * both views hand back one object and never a copy.
 */
public final class PlayEventDispatcher implements IRadioEventDispatcher, IEventDispatcher {
    private a_2<PlayStateEvent> playStateSubject;
    private a_2<PlayingChangedEvent> playingStateSubject;
    private a_2<Boolean> loadingChangedSubject;
    private a_2<Boolean> bufferingChangedSubject;
    private a_2<PlayListIndexChangedEvent> playListEventSubject;
    private a_2<PlayListContentChangedEvent> playListContentSubject;
    private a_2<PlayListChangedEvent> playListShiftModeSubject;
    private a_2<PlayProgressEvent> playListRepeatModeSubject;
    private a_2<PlayModeChangedEvent> playSessionStateSubject;
    private a_2<Long> playPositionSubject;
    private a_2<PlaybackReport> playErrorSubject;
    private a_2<IRadioEventDispatcher.RadioStatusEvent> radioStatusSubject;
    private a_2<IRadioEventDispatcher.RadioPreloadEvent> radioPreloadSubject;

    /**
     * The cast to s is checked only at run time. A field whose object is not an s makes this throw
     * ClassCastException.
     */
    @Override
    public s getBufferingChangedEvent() {
        return (s)getBufferingChangedSubject();
    }

    @Override
    public s getCurrentPlayState() {
        return (s)getPlayStateSubject();
    }

    @Override
    public s getLoadingChangedEvent() {
        return (s)getLoadingChangedSubject();
    }

    @Override
    public s getPlayErrorEvent() {
        return (s)getPlayErrorSubject();
    }

    @Override
    public s getPlayListContentChangedEventSubject() {
        return (s)getPlayListContentSubject();
    }

    /**
     * This reads getPlayListEvents, whose name differs from the field and from this getter.
     */
    @Override
    public s getPlayListEventSubject() {
        return (s)getPlayListEvents();
    }

    @Override
    public s getPlayListRepeatModeChangedEvent() {
        return (s)getPlayListRepeatModeSubject();
    }

    @Override
    public s getPlayListShiftModeChangedEvent() {
        return (s)getPlayListShiftModeSubject();
    }

    @Override
    public s getPlayPositionDiscontinuityEvent() {
        return (s)getPlayPositionSubject();
    }

    @Override
    public s getPlaySessionStateChangedEvent() {
        return (s)getPlaySessionStateSubject();
    }

    @Override
    public s getPlayingStateChangedEvent() {
        return (s)getPlayingStateSubject();
    }

    @Override
    public s getRadioPreload() {
        return (s)getRadioPreloadSubject();
    }

    @Override
    public s getRadioStatus() {
        return (s)getRadioStatusSubject();
    }

    /**
     * These typed getters give callers direct access to each field. Whatever they push through it
     * is what subscribers of the matching interface getter receive.
     */
    public final a_2<PlayStateEvent> getPlayStateSubject() {
        return this.playStateSubject;
    }

    public final a_2<PlayingChangedEvent> getPlayingStateSubject() {
        return this.playingStateSubject;
    }

    public final a_2<Boolean> getLoadingChangedSubject() {
        return this.loadingChangedSubject;
    }

    public final a_2<Boolean> getBufferingChangedSubject() {
        return this.bufferingChangedSubject;
    }

    public final a_2<PlayListIndexChangedEvent> getPlayListEvents() {
        return this.playListEventSubject;
    }

    public final a_2<PlayListContentChangedEvent> getPlayListContentSubject() {
        return this.playListContentSubject;
    }

    public final a_2<PlayListChangedEvent> getPlayListShiftModeSubject() {
        return this.playListShiftModeSubject;
    }

    public final a_2<PlayProgressEvent> getPlayListRepeatModeSubject() {
        return this.playListRepeatModeSubject;
    }

    public final a_2<PlayModeChangedEvent> getPlaySessionStateSubject() {
        return this.playSessionStateSubject;
    }

    public final a_2<Long> getPlayPositionSubject() {
        return this.playPositionSubject;
    }

    public final a_2<PlaybackReport> getPlayErrorSubject() {
        return this.playErrorSubject;
    }

    public final a_2<IRadioEventDispatcher.RadioStatusEvent> getRadioStatusSubject() {
        return this.radioStatusSubject;
    }

    public final a_2<IRadioEventDispatcher.RadioPreloadEvent> getRadioPreloadSubject() {
        return this.radioPreloadSubject;
    }
}
