package com.tencent.blackkey.backend.frameworks.media.event;

import android.os.Bundle;

import app.player.PlaybackException;
import app.player.PlayerListener;
import app.player.queue.PlayQueue;
import app.player.queue.PlayQueueListener;
import app.player.source.SourcedPlayer;
import app.playback.session.PlayListChangedEvent;
import app.playback.session.PlayListContentChangedEvent;
import app.playback.session.PlayListIndexChangedEvent;
import app.playback.session.PlayModeChangedEvent;
import app.playback.session.PlayProgressEvent;
import app.playback.session.PlayingChangedEvent;
import app.playback.session.PlaybackReport;

import com.tencent.blackkey.common.utils.BoolToIntUtils;
import com.tencent.blackkey.log.AppLogger;

import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;

import java.util.Optional;

import player.playinfo.PlayMediaInfo;

/**
 * Turns queue and player callbacks into one stream per topic. Each getter always returns the same
 * stream instance. The two listeners are only exposed through getters; nothing here registers
 * them, so the owner must attach them.
 */
public final class PlayEventDispatcher implements IEventDispatcher {
    private final String TAG = getClass().getSimpleName();

    private final io.reactivex.subjects.BehaviorSubject<PlayStateEvent> currentPlayStateSubject;
    /**
     * Set on the first state-1 callback and cleared by state 0 or 2, so "preparing" is announced
     * once per entry into state 1.
     */
    private boolean preparing;
    private final io.reactivex.subjects.BehaviorSubject<PlayListIndexChangedEvent> playListEventSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlayListContentChangedEvent> playListContentChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlayListChangedEvent> playListShiftModeChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlayProgressEvent> playListRepeatModeChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlayModeChangedEvent> playSessionStateChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlayingChangedEvent> playingStateChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<Long> playPositionDiscontinuitySubject;
    private final io.reactivex.subjects.BehaviorSubject<Boolean> loadingChangedSubject;
    private final io.reactivex.subjects.BehaviorSubject<PlaybackReport> playErrorSubject;
    private final io.reactivex.subjects.BehaviorSubject<Boolean> bufferingChangedSubject;

    private final PlayQueue playSessionControl;
    private final SourcedPlayer playbackControl;

    /**
     * Seeds the playing, buffering, loading and play-state streams before any callback can arrive.
     * The other streams start without a value, which onError has to allow for.
     */
    public PlayEventDispatcher(PlayQueue playSessionControl, SourcedPlayer playbackControl) {
        this.playSessionControl = playSessionControl;
        this.playbackControl = playbackControl;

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
        this.getPlayingStateSubject().onNext(new PlayingChangedEvent(0, false, 0L, 4, null));
        this.getBufferingSubject().onNext(false);
        this.getLoadingSubject().onNext(false);
        // The first play state carries the shared empty media info rather than null.
        this.getCurrentPlayStateSubject().onNext(new PlayStateEvent(playbackControl.getState(), PlayStateEvent.Companion.getEmptyMediaInfo()));
    }

    @Override
    public Observable<PlayStateEvent> getCurrentPlayState() {
        return getCurrentPlayStateSubject();
    }

    @Override
    public Observable<PlayingChangedEvent> getPlayingStateChangedEvent() {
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
    public Observable<PlaybackReport> getPlayErrorEvent() {
        return getPlayErrorSubject();
    }

    @Override
    public Observable<PlayListContentChangedEvent> getPlayListContentChangedEventSubject() {
        return getPlayListContentChangedSubject();
    }

    @Override
    public Observable<PlayListChangedEvent> getPlayListShiftModeChangedEvent() {
        return getPlayListShiftModeSubject();
    }

    @Override
    public Observable<PlayProgressEvent> getPlayListRepeatModeChangedEvent() {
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
    public Observable<PlayModeChangedEvent> getPlaySessionStateChangedEvent() {
        return getPlaySessionStateSubject();
    }

    public io.reactivex.subjects.BehaviorSubject<PlayStateEvent> getCurrentPlayStateSubject() {
        return this.currentPlayStateSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayListIndexChangedEvent> getPlayListEventStream() {
        return this.playListEventSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayListContentChangedEvent> getPlayListContentChangedSubject() {
        return this.playListContentChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayListChangedEvent> getPlayListShiftModeSubject() {
        return this.playListShiftModeChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayProgressEvent> getPlayListRepeatModeSubject() {
        return this.playListRepeatModeChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayModeChangedEvent> getPlaySessionStateSubject() {
        return this.playSessionStateChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlayingChangedEvent> getPlayingStateSubject() {
        return this.playingStateChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<Long> getPlayPositionSubject() {
        return this.playPositionDiscontinuitySubject;
    }

    public io.reactivex.subjects.BehaviorSubject<Boolean> getLoadingSubject() {
        return this.loadingChangedSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<PlaybackReport> getPlayErrorSubject() {
        return this.playErrorSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<Boolean> getBufferingSubject() {
        return this.bufferingChangedSubject;
    }


    /**
     * Forwards each queue callback to its stream one-to-one; only content changes are logged.
     */
    private final PlayQueueListener playbackListener = new PlayQueueListener() {

        @Override
        public void onRepeatModeChanged(PlayProgressEvent playProgressEvent) {
            getPlayListRepeatModeSubject().onNext(playProgressEvent);
        }

        @Override
        public void onContentChanged(PlayListContentChangedEvent event) {
            AppLogger.logger.i(TAG, "[onContentChanged] entered. event: " + event);
            getPlayListContentChangedSubject().onNext(event);
        }

        @Override
        public void onIndexChanged(PlayListIndexChangedEvent event) {
            getPlayListEventStream().onNext(event);
        }

        @Override
        public void onPlaySessionStateChanged(PlayModeChangedEvent event) {
            getPlaySessionStateSubject().onNext(event);
        }

        @Override
        public void onShiftModeChanged(PlayListChangedEvent event) {
            getPlayListShiftModeSubject().onNext(event);
        }

    };

    private final PlayerListener playerListener = new PlayerListener() {

        @Override
        public void onSessionReady() {

        }

        @Override
        public void onProgress(long cursor, long max) {

        }

        @Override
        public void onExtras(Bundle extras) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            getLoadingSubject().onNext(isLoading);
        }

        // This callback feeds the buffering stream. The flag is stored for onStateChanged, and
        // buffering is published before the media check below.
        @Override
        public void onLoopingChanged(boolean loading) {
            this.loading = loading;
            getBufferingSubject().onNext(loading);

            PlayMediaInfo currentMedia = playbackControl.getCurrentMedia();
            // With no current media this throws after the buffering value has already gone out, so
            // no play state is emitted for this call.
            if (currentMedia == null) {
                throw new NullPointerException();
            }

            int playState;
            // Buffering overrides the player state. Otherwise state 1 splits into playing or
            // paused by playWhenReady, and any code outside 0 to 2 throws.
            if (loading) {
                playState = MediaPlayState.buffering;
            } else {
                // 播放器状态: 0 空闲, 1 就绪, 2 结束
                switch (playbackControl.getState()) {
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
                        throw new IllegalStateException("unknown playbackState: " + playbackControl.getState());
                }
            }

            getCurrentPlayStateSubject().onNext(new PlayStateEvent(playState, currentMedia));
        }

        // Emits nothing when there is no current media or the state is outside 0 to 2. In those
        // cases the preparing flag is left unchanged.
        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {
            PlayMediaInfo mediaInfo = playbackControl.getCurrentMedia();
            if (mediaInfo != null) {
                if (playbackState == 2) {
                    preparing = false;
                    getCurrentPlayStateSubject().onNext(new PlayStateEvent(MediaPlayState.ended, mediaInfo));
                } else if (playbackState == 1) {
                    // On first entry into state 1 two events go out: preparing, then playing,
                    // buffering or paused. Later state-1 calls emit only the second one.
                    if (!preparing) {
                        preparing = true;
                        getCurrentPlayStateSubject().onNext(new PlayStateEvent(MediaPlayState.preparing, mediaInfo));
                    }

                    if (playWhenReady) {
                        // loading is the flag last set by onLoopingChanged, and it is false until
                        // that callback runs.
                        int playState = BoolToIntUtils.select(loading, MediaPlayState.buffering, MediaPlayState.playing);

                        getCurrentPlayStateSubject().onNext(new PlayStateEvent(playState, mediaInfo));
                    } else {
                        getCurrentPlayStateSubject().onNext(new PlayStateEvent(MediaPlayState.paused, mediaInfo));
                    }

                } else if (playbackState == 0) {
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
            PlaybackReport report = new PlaybackReport(
                    playSessionControl.getSessionId(),
                    Optional.ofNullable(getPlayListEventStream().getValue())
                            .map(PlayListIndexChangedEvent::getPlayMediaInfo)
                            .orElseGet(() ->
                                    Optional.ofNullable(getPlayListContentChangedSubject().getValue())
                                            .map(e ->
                                                    CollectionsKt.getOrNull(e.getMediaList(), e.getStartIndex())).orElse(null)),
                    error,
                    false,
                    0L,
                    16,
                    null);
            getPlayErrorSubject().onNext(report);
        }

        @Override
        public void onSeekCompleted(long position) {
            getPlayPositionSubject().onNext(position);
        }

        //region private field

        private boolean loading;

        //endregion

    };

    /**
     * Playing-state changes enter only through this method; neither listener publishes them.
     */
    public final void onPlayingStateChanged(PlayingChangedEvent playing) {
        getPlayingStateSubject().onNext(playing);
    }

    public final PlayQueueListener getPlaybackListener() {
        return playbackListener;
    }

    public final PlayerListener getPlayerListener() {
        return playerListener;
    }
}
