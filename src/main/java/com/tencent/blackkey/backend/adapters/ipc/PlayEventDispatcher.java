/*
 * Holds one RxJava BehaviorSubject per playback, playlist and radio event stream, and hands the
 * same subject to both sides. Producers take a typed getter and push events with onNext. Consumers
 * use the interface getters, which return the raw Observable type, and subscribe. A
 * BehaviorSubject keeps its latest value and replays it to each new subscriber, so a late consumer
 * still learns the current state.
 */
package com.tencent.blackkey.backend.adapters.ipc;

import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.event.IEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.event.PlayStateEvent;

import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.event.PlayingStateEvent;
import dordara.paradox.modules.media.event.PlayErrorEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

/**
 * Each interface getter returns its field as an Observable. The typed getters return the same
 * fields, so both views hand back one object and never a copy.
 */
public final class PlayEventDispatcher implements IRadioEventDispatcher, IEventDispatcher {
    /**
     * Each subject is created with no seed value, so a subscriber that arrives before the first
     * onNext receives nothing until a producer emits.
     */
    private BehaviorSubject<PlayStateEvent> playStateSubject = BehaviorSubject.create();
    private BehaviorSubject<PlayingStateEvent> playingStateSubject = BehaviorSubject.create();
    /**
     * Only the latest Boolean is kept: after true then false, a new subscriber sees just false.
     */
    private BehaviorSubject<Boolean> loadingChangedSubject = BehaviorSubject.create();
    private BehaviorSubject<Boolean> bufferingChangedSubject = BehaviorSubject.create();
    private BehaviorSubject<PlayListIndexChangedEvent> playListEventSubject = BehaviorSubject.create();
    private BehaviorSubject<PlayListContentChangedEvent> playListContentSubject = BehaviorSubject.create();
    private BehaviorSubject<PlayListShiftModeChangedEvent> playListShiftModeSubject = BehaviorSubject.create();
    private BehaviorSubject<PlayListRepeatModeChangedEvent> playListRepeatModeSubject = BehaviorSubject.create();
    private BehaviorSubject<PlaySessionStateEvent> playSessionStateSubject = BehaviorSubject.create();
    /**
     * Carries a bare Long position, not an event object, and the same subject backs
     * getPlayPositionDiscontinuityEvent.
     */
    private BehaviorSubject<Long> playPositionSubject = BehaviorSubject.create();
    private BehaviorSubject<PlayErrorEvent> playErrorSubject = BehaviorSubject.create();
    private BehaviorSubject<IRadioEventDispatcher.RadioStatusEvent> radioStatusSubject = BehaviorSubject.create();
    private BehaviorSubject<IRadioEventDispatcher.RadioPreloadEvent> radioPreloadSubject = BehaviorSubject.create();

    /**
     * The interface getters return raw Observable, so the element type is lost at the call site
     * and subscribers must cast to the type of the matching field.
     */
    @Override
    public Observable getBufferingChangedEvent() {
        return getBufferingChangedSubject();
    }

    @Override
    public Observable getCurrentPlayState() {
        return getPlayStateSubject();
    }

    @Override
    public Observable getLoadingChangedEvent() {
        return getLoadingChangedSubject();
    }

    @Override
    public Observable getPlayErrorEvent() {
        return getPlayErrorSubject();
    }

    @Override
    public Observable getPlayListContentChangedEventSubject() {
        return getPlayListContentSubject();
    }

    /**
     * Delegates to getPlayListEvents, whose name differs from this one, so it emits
     * PlayListIndexChangedEvent values and not content changes.
     */
    @Override
    public Observable getPlayListEventSubject() {
        return getPlayListEvents();
    }

    @Override
    public Observable getPlayListRepeatModeChangedEvent() {
        return getPlayListRepeatModeSubject();
    }

    @Override
    public Observable getPlayListShiftModeChangedEvent() {
        return getPlayListShiftModeSubject();
    }

    /**
     * Subscribers get the latest position at once on subscribe, then each later value pushed
     * through getPlayPositionSubject.
     */
    @Override
    public Observable getPlayPositionDiscontinuityEvent() {
        return getPlayPositionSubject();
    }

    @Override
    public Observable getPlaySessionStateChangedEvent() {
        return getPlaySessionStateSubject();
    }

    @Override
    public Observable getPlayingStateChangedEvent() {
        return getPlayingStateSubject();
    }

    @Override
    public Observable getRadioPreload() {
        return getRadioPreloadSubject();
    }

    @Override
    public Observable getRadioStatus() {
        return getRadioStatusSubject();
    }

    /**
     * Returning the live subject lets any holder call onComplete or onError, which ends the stream
     * for every consumer; later subscribers then receive only that terminal signal.
     */
    public final BehaviorSubject<PlayStateEvent> getPlayStateSubject() {
        return this.playStateSubject;
    }

    public final BehaviorSubject<PlayingStateEvent> getPlayingStateSubject() {
        return this.playingStateSubject;
    }

    public final BehaviorSubject<Boolean> getLoadingChangedSubject() {
        return this.loadingChangedSubject;
    }

    public final BehaviorSubject<Boolean> getBufferingChangedSubject() {
        return this.bufferingChangedSubject;
    }

    /**
     * BehaviorSubject does not serialize calls, so producers sharing a subject must not call
     * onNext from several threads at once without their own coordination.
     */
    public final BehaviorSubject<PlayListIndexChangedEvent> getPlayListEvents() {
        return this.playListEventSubject;
    }

    public final BehaviorSubject<PlayListContentChangedEvent> getPlayListContentSubject() {
        return this.playListContentSubject;
    }

    public final BehaviorSubject<PlayListShiftModeChangedEvent> getPlayListShiftModeSubject() {
        return this.playListShiftModeSubject;
    }

    public final BehaviorSubject<PlayListRepeatModeChangedEvent> getPlayListRepeatModeSubject() {
        return this.playListRepeatModeSubject;
    }

    public final BehaviorSubject<PlaySessionStateEvent> getPlaySessionStateSubject() {
        return this.playSessionStateSubject;
    }

    public final BehaviorSubject<Long> getPlayPositionSubject() {
        return this.playPositionSubject;
    }

    public final BehaviorSubject<PlayErrorEvent> getPlayErrorSubject() {
        return this.playErrorSubject;
    }

    public final BehaviorSubject<IRadioEventDispatcher.RadioStatusEvent> getRadioStatusSubject() {
        return this.radioStatusSubject;
    }

    /**
     * Each radio stream is kept apart from the playback streams, so a preload event never reaches
     * getRadioStatus subscribers.
     */
    public final BehaviorSubject<IRadioEventDispatcher.RadioPreloadEvent> getRadioPreloadSubject() {
        return this.radioPreloadSubject;
    }
}
