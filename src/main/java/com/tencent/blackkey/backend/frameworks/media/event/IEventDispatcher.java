package com.tencent.blackkey.backend.frameworks.media.event;

import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.event.PlayingStateEvent;
import dordara.paradox.modules.media.event.PlayErrorEvent;

import io.reactivex.Observable;

/**
 * 用于获取音乐播放状态的相关消息.
 */

public interface IEventDispatcher {


    /**
     * 当前播放状态.
     *
     * @return {@link PlayStateEvent}
     * @see PlayStateEvent
     */

    Observable<PlayStateEvent> getCurrentPlayState();


    /**
     * 播放器的播放状态.
     *
     * @return {@link PlayingStateEvent}
     */

    Observable<PlayingStateEvent> getPlayingStateChangedEvent();


    /**
     * 音乐是否处于加载状态, 和 {@link IEventDispatcher#getBufferingChangedEvent()} 不同.
     *
     * @return {@link Boolean} 表示是否加载中
     */

    Observable<Boolean> getLoadingChangedEvent();


    /**
     * 音乐是否处于缓冲状态, 和 {@link IEventDispatcher#getLoadingChangedEvent()} 不同.
     *
     * @return {@link Boolean} 表示是否缓冲中
     */

    Observable<Boolean> getBufferingChangedEvent();


    /**
     * 播放过程中出现的错误
     *
     * @return #{@link PlayErrorEvent}
     */

    Observable<PlayErrorEvent> getPlayErrorEvent();


    /**
     * 播放列表的 shift 模式变化.
     *
     * @return #{@link PlayListShiftModeChangedEvent}
     */

    Observable<PlayListShiftModeChangedEvent> getPlayListShiftModeChangedEvent();


    /**
     * 当前播放列表内容变化
     *
     * @return #{@link PlayListContentChangedEvent}
     */

    Observable<PlayListContentChangedEvent> getPlayListContentChangedEventSubject();


    /**
     * 列表循环模式变化.
     *
     * @return #{@link PlayListRepeatModeChangedEvent}
     */

    Observable<PlayListRepeatModeChangedEvent> getPlayListRepeatModeChangedEvent();


    /**
     * 当前播放列表索引改变.
     *
     * @return #{@link PlayListIndexChangedEvent}
     */

    Observable<PlayListIndexChangedEvent> getPlayListEventSubject();


    /**
     * 播放位置跳变, 比如快进快退.
     *
     * @return {@link Long} 播放位置
     */

    Observable<Long> getPlayPositionDiscontinuityEvent();


    /**
     * 播放会话状态变化.
     *
     * @return #{@link PlaySessionStateEvent}
     */

    Observable<PlaySessionStateEvent> getPlaySessionStateChangedEvent();

    // The stream names MediaPlayEventManager reads, on the streams above.
    default Observable<PlayListIndexChangedEvent> playListIndexChanged() {
        return getPlayListEventSubject();
    }

    default Observable<PlayListContentChangedEvent> playListContentChanged() {
        return getPlayListContentChangedEventSubject();
    }

    default Observable<PlayListShiftModeChangedEvent> playListShiftModeChanged() {
        return getPlayListShiftModeChangedEvent();
    }

    default Observable<PlayStateEvent> getPlayStateEvents() {
        return getCurrentPlayState();
    }

    default Observable<Long> getPlayPositionEvents() {
        return getPlayPositionDiscontinuityEvent();
    }

    default Observable<PlayingStateEvent> getPlayingStateEvents() {
        return getPlayingStateChangedEvent();
    }

    default Observable<Long> playPosition() {
        return getPlayPositionDiscontinuityEvent();
    }

    default Observable<MediaPlayStateEvent> playStateChanged() {
        return getCurrentPlayState().map(e -> new MediaPlayStateEvent(e.getPlayState(), e.getPlayMediaInfo()));
    }
}
