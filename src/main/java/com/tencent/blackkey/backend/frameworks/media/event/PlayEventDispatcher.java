/*
 * Turns callbacks from a play session listener and a media player listener into RxJava streams
 * that replay their latest value to each new subscriber. Session events pass straight through to
 * their matching subject. Player callbacks are combined with queries on the playback control to
 * work out a MediaPlayState code and the current media. The constructor creates every subject and
 * seeds four of them: play state, playing state, loading and buffering. The other subjects stay
 * empty until their first event. Nothing beyond the seeded values flows until outside code hooks
 * up the two listeners returned by the getters at the end.
 */
package com.tencent.blackkey.backend.frameworks.media.event;

import android.os.Bundle;

import dordara.wave.PlaybackException;
import dordara.wave.MediaPlayerListener;
import dordara.paradox.modules.media.session.IPlaySessionControl;
import dordara.paradox.modules.media.session.PlaySessionListener;
import dordara.paradox.modules.media.playback.IPlaybackControl;
import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.event.PlayingStateEvent;
import dordara.paradox.modules.media.event.PlayErrorEvent;

import com.tencent.blackkey.common.json.BooleanPickKt;
import com.tencent.blackkey.log.AppLogger;

import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;

import java.util.Optional;

import dordara.paradox.data.entity.PlayMediaInfo;

public final class PlayEventDispatcher implements IEventDispatcher {
    /**
     * Resolves at runtime to the simple class name; it is used only by the content-changed log
     * line.
     */
    private final String TAG = getClass().getSimpleName();

    private final io.reactivex.subjects.BehaviorSubject<PlayStateEvent> currentPlayStateSubject;
    /**
     * Set the first time ready state 1 is seen with media and cleared by states 0 and 2, so each
     * preparation cycle emits the preparing state once.
     */
    private boolean preparing;
    private final io.reactivex.subjects.BehaviorSubject<PlayListIndexChangedEvent> playListEventSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlayListContentChangedEvent> playListContentChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlayListShiftModeChangedEvent> playListShiftModeChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlayListRepeatModeChangedEvent> playListRepeatModeChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlaySessionStateEvent> playSessionStateChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlayingStateEvent> playingStateChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<Long> playPositionDiscontinuitySubject;
    private final io.reactivex.subjects.BehaviorSubject<Boolean> loadingChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlayErrorEvent> playErrorSubject;
    private final io.reactivex.subjects.BehaviorSubject<Boolean> bufferingChangedSubject;

    /**
     * Used only to stamp the session id onto error reports.
     */
    private final IPlaySessionControl playSessionControl;
    /**
     * Queried for the current media, the playback state and playWhenReady whenever a play state
     * has to be worked out.
     */
    private final IPlaybackControl playbackControl;

    /**
     * Both controls must be non-null, because the constructor already calls the playback control
     * to compute the initial state.
     */
    public PlayEventDispatcher(IPlaySessionControl playSessionControl, IPlaybackControl playbackControl) {
        this.playSessionControl = playSessionControl;
        this.playbackControl = playbackControl;

        // Every subject is a BehaviorSubject, so a subscriber first gets the latest value, if any,
        // and then later ones; getValue on an unseeded subject returns null.
        currentPlayStateSubject = io.reactivex.subjects.BehaviorSubject.create();
        playListEventSubject = io.reactivex.subjects.BehaviorSubject.create();
        playListContentChangedSubject = io.reactivex.subjects.BehaviorSubject.create();
        playListShiftModeChangedSubject = io.reactivex.subjects.BehaviorSubject.create();
        playListRepeatModeChangedSubject = io.reactivex.subjects.BehaviorSubject.create();
        playSessionStateChangedSubject = io.reactivex.subjects.BehaviorSubject.create();
        playingStateChangedSubject = io.reactivex.subjects.BehaviorSubject.create();
        playPositionDiscontinuitySubject = io.reactivex.subjects.BehaviorSubject.create();
        loadingChangedSubject = io.reactivex.subjects.BehaviorSubject.create();
        playErrorSubject = io.reactivex.subjects.BehaviorSubject.create();
        bufferingChangedSubject = io.reactivex.subjects.BehaviorSubject.create();

        // 掩码 4: 第三个参数使用默认值
        this.getPlayingStateSubject().onNext(new PlayingStateEvent(0, false, 0L, 4, null));
        // Loading and buffering start as false, so subscribers to those streams always get a first
        // value before any player callback.
        this.getBufferingSubject().onNext(false);
        this.getLoadingSubject().onNext(false);
        // The first play state comes from the player as it is now, paired with the shared empty
        // media. For example, state 1 with playWhenReady false yields paused (3). This path never
        // reports preparing or buffering.
        this.getCurrentPlayStateSubject().onNext(new PlayStateEvent(toPlayState(playbackControl.getPlaybackState(), playbackControl.getPlayWhenReady()), PlayStateEvent.Companion.getEmptyMediaInfo()));
    }

    /**
     * Pure mapping used only for the initial state. (1, true) gives playing 2, (1, false) gives
     * paused 3, 2 gives ended 4, and 0 or any other value falls back to idle 0 instead of
     * throwing.
     */
    private static int toPlayState(int playbackState, boolean playWhenReady) {
        switch (playbackState) {
            case 1:
                return playWhenReady ? MediaPlayState.playing : MediaPlayState.paused;
            case 2:
                return MediaPlayState.ended;
            default:
                return MediaPlayState.idle;
        }
    }

    @Override
    public Observable<PlayStateEvent> getCurrentPlayState() {
        return getCurrentPlayStateSubject();
    }

    @Override
    public Observable<PlayingStateEvent> getPlayingStateChangedEvent() {
        return getPlayingStateSubject();
    }

    @Override
    public Observable<Boolean> getLoadingChangedEvent() {
        return getLoadingSubject();
    }

    @Override
    public Observable<Boolean> getBufferingChangedEvent() {
        return getBufferingSubject();
    }

    @Override
    public Observable<PlayErrorEvent> getPlayErrorEvent() {
        return getPlayErrorSubject();
    }

    @Override
    public Observable<PlayListContentChangedEvent> getPlayListContentChangedEventSubject() {
        return getPlayListContentChangedSubject();
    }

    @Override
    public Observable<PlayListShiftModeChangedEvent> getPlayListShiftModeChangedEvent() {
        return getPlayListShiftModeSubject();
    }

    @Override
    public Observable<PlayListRepeatModeChangedEvent> getPlayListRepeatModeChangedEvent() {
        return getPlayListRepeatModeSubject();
    }

    @Override
    public Observable<PlayListIndexChangedEvent> getPlayListEventSubject() {
        return getPlayListEventStream();
    }

    @Override
    public Observable<Long> getPlayPositionDiscontinuityEvent() {
        return getPlayPositionSubject();
    }

    @Override
    public Observable<PlaySessionStateEvent> getPlaySessionStateChangedEvent() {
        return getPlaySessionStateSubject();
    }

    /**
     * Unlike the Observable methods above, these getters return the subjects themselves. Holders
     * can therefore call onNext or getValue directly, and onError below reads getValue from two of
     * them.
     */
    public io.reactivex.subjects.BehaviorSubject<PlayStateEvent> getCurrentPlayStateSubject() {
        return this.currentPlayStateSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayListIndexChangedEvent> getPlayListEventStream() {
        return this.playListEventSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayListContentChangedEvent> getPlayListContentChangedSubject() {
        return this.playListContentChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayListShiftModeChangedEvent> getPlayListShiftModeSubject() {
        return this.playListShiftModeChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayListRepeatModeChangedEvent> getPlayListRepeatModeSubject() {
        return this.playListRepeatModeChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlaySessionStateEvent> getPlaySessionStateSubject() {
        return this.playSessionStateChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayingStateEvent> getPlayingStateSubject() {
        return this.playingStateChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<Long> getPlayPositionSubject() {
        return this.playPositionDiscontinuitySubject;
    }

    public io.reactivex.subjects.BehaviorSubject<Boolean> getLoadingSubject() {
        return this.loadingChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayErrorEvent> getPlayErrorSubject() {
        return this.playErrorSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<Boolean> getBufferingSubject() {
        return this.bufferingChangedSubject;
    }


    /**
     * Forwards each session callback unchanged to exactly one subject. The content event is also
     * logged, and errors reported here reach no stream.
     */
    private final PlaySessionListener playbackListener = new PlaySessionListener() {

        @Override
        public void onPlayListRepeatModeChanged(PlayListRepeatModeChangedEvent playProgressEvent) {
            getPlayListRepeatModeSubject().onNext(playProgressEvent);
        }

        @Override
        public void onPlayListContentChanged(PlayListContentChangedEvent event) {
            AppLogger.logger.i(TAG, "[onContentChanged] entered. event: " + event);
            getPlayListContentChangedSubject().onNext(event);
        }

        @Override
        public void onPlayListIndexChanged(PlayListIndexChangedEvent event) {
            getPlayListEventStream().onNext(event);
        }

        @Override
        public void onPlaySessionStateChanged(PlaySessionStateEvent event) {
            getPlaySessionStateSubject().onNext(event);
        }

        @Override
        public void onPlayListShiftModeChanged(PlayListShiftModeChangedEvent event) {
            getPlayListShiftModeSubject().onNext(event);
        }

        @Override
        public void onError(Throwable throwable) {
        }

    };

    /**
     * Combines player callbacks with playback-control queries. It keeps its own loading flag,
     * which onBufferingChanged writes and onPlayerStateChanged reads.
     */
    private final MediaPlayerListener playerListener = new MediaPlayerListener() {

        @Override
        public void onReset() {

        }

        @Override
        public void onProgress(long cursor, long max) {

        }

        @Override
        public void onExtras(Bundle extras) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // Loading is passed through as is and never changes the play state stream.
            getLoadingSubject().onNext(isLoading);
        }

        @Override
        public void onBufferingChanged(boolean loading) {
            // The flag is stored before anything is emitted, so a later onPlayerStateChanged can
            // choose buffering over playing even when this call returns early.
            this.loading = loading;
            getBufferingSubject().onNext(loading);

            PlayMediaInfo currentMedia = playbackControl.getCurrentPlayMedia();
            // With no current media this returns after the buffering value has already gone out, so
            // no play state is emitted for this call.
            if (currentMedia == null) {
                return;
            }

            // Buffering takes priority over the player state. loading true gives buffering 5
            // whatever the state. loading false with state 1 and playWhenReady true gives playing
            // 2, and with playWhenReady false gives paused 3.
            int playState;
            if (loading) {
                playState = MediaPlayState.buffering;
            } else {
                // 播放器状态: 0 空闲, 1 就绪, 2 结束
                switch (playbackControl.getPlaybackState()) {
                    case 0:
                        playState = MediaPlayState.idle;
                        break;
                    case 1:
                        playState = playbackControl.getPlayWhenReady() ? MediaPlayState.playing : MediaPlayState.paused;
                        break;
                    case 2:
                        playState = MediaPlayState.ended;
                        break;
                    default:
                        // Any state outside 0 to 2 throws out of the callback after the buffering
                        // value has already been emitted, so that stream and the play state stream
                        // disagree for that call.
                        throw new IllegalStateException("unknown playbackState: " + playbackControl.getPlaybackState());
                }
            }

            getCurrentPlayStateSubject().onNext(new PlayStateEvent(playState, currentMedia));
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // With no current media, nothing is emitted and the preparing flag is left as it was.
            PlayMediaInfo mediaInfo = playbackControl.getCurrentPlayMedia();
            if (mediaInfo != null) {
                // Ended clears the preparing flag, so the next ready state emits preparing again.
                if (playbackState == 2) {
                    preparing = false;
                    getCurrentPlayStateSubject().onNext(new PlayStateEvent(MediaPlayState.ended, mediaInfo));
                } else if (playbackState == 1) {
                    // Trace: ready with playWhenReady true and loading false emits preparing (1)
                    // and then playing (2). A second ready call with playWhenReady false emits
                    // only paused (3), because the flag is still set.
                    if (!preparing) {
                        preparing = true;
                        getCurrentPlayStateSubject().onNext(new PlayStateEvent(MediaPlayState.preparing, mediaInfo));
                    }

                    if (playWhenReady) {
                        // Picks between buffering and playing from the loading flag last stored by
                        // onBufferingChanged, so resuming while a buffer is still filling reports
                        // buffering.
                        int playState = BooleanPickKt.pick(loading, MediaPlayState.buffering, MediaPlayState.playing);

                        getCurrentPlayStateSubject().onNext(new PlayStateEvent(playState, mediaInfo));
                    } else {
                        getCurrentPlayStateSubject().onNext(new PlayStateEvent(MediaPlayState.paused, mediaInfo));
                    }

                } else if (playbackState == 0) {
                    // Idle also resets the flag. States other than 0, 1 and 2 emit nothing here,
                    // unlike onBufferingChanged, which throws for them.
                    preparing = false;
                    getCurrentPlayStateSubject().onNext(new PlayStateEvent(MediaPlayState.idle, mediaInfo));
                }
            }
        }

        // Media for the report: the media of the latest index event. Failing that, getOrNull applied to
        // the latest content event's list and start index. Null when neither stream holds a value.
        @Override
        public void onError(PlaybackException error) {
            // 掩码 16: 最后一个参数使用默认值
            PlayErrorEvent report = new PlayErrorEvent(
                    playSessionControl.getSessionId(),
                    Optional.ofNullable(getPlayListEventStream().getValue())
                            .map(PlayListIndexChangedEvent::getPlayMediaInfo)
                            .orElseGet(() ->
                                    Optional.ofNullable(getPlayListContentChangedSubject().getValue())
                                            .map(e ->
                                                    CollectionsKt.getOrNull(e.getData(), e.getStartIndex())).orElse(null)),
                    error,
                    false,
                    System.nanoTime());
            // The error subject replays its latest report, so a subscriber that arrives later
            // still gets the last error. The timestamp comes from System.nanoTime, which is
            // monotonic and not a wall-clock time.
            getPlayErrorSubject().onNext(report);
        }

        @Override
        public void onSeekCompleted(long position) {
            // Only completed seeks reach the position stream, so it carries jumps in position
            // rather than regular progress.
            getPlayPositionSubject().onNext(position);
        }

        //region private field

        private boolean loading;

        //endregion

    };

    /**
     * Lets outside code push playing-state events. Each one replaces the value seeded in the
     * constructor as the one replayed to new subscribers.
     */
    public final void onPlayingStateChanged(PlayingStateEvent playing) {
        getPlayingStateSubject().onNext(playing);
    }

    /**
     * Nothing in this class registers these listeners. The owner must register them with the
     * session and the player, or only the seeded values are ever seen.
     */
    public final PlaySessionListener getPlaybackListener() {
        return playbackListener;
    }

    public final MediaPlayerListener getPlayerListener() {
        return playerListener;
    }
}
