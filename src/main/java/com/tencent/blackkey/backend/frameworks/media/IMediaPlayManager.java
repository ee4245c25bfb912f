/*
 * Declares the contract of a playback manager: callers send typed requests through overloads of
 * mediaRequest, each answered with a MediaPlayResponse, and read back state such as progress,
 * duration, the play list, repeat and shift modes, default quality and cache status.
 */
package com.tencent.blackkey.backend.frameworks.media;

import android.net.Uri;

import com.tencent.blackkey.backend.frameworks.media.event.IEventDispatcher;
import com.tencent.blackkey.common.frameworks.moduler.IManager;

import java.util.List;

import dordara.paradox.data.entity.PlayMediaInfo;
import proguard.annotation.Keep;

/**
 * The ProGuard Keep annotation keeps this interface and its member names from being renamed or
 * removed during shrinking.
 */
@Keep
public interface IMediaPlayManager extends IManager {

    /***
     * @return true if now media player is actually doing something
     */
    boolean isPlayingState();


    long getCurrentProgress();

    long getMediaDuration();
    /**
     * 播放媒体请求
     *
     * @param request 请求参数
     */
    MediaPlayResponse mediaRequest(PlayMediaRequest request);

    /**
     * 切歌.
     */
    MediaPlayResponse mediaRequest(ChangeIndexRequest request);

    /**
     * 播放进度控制请求
     */
    MediaPlayResponse mediaRequest(PlayProgressControlRequest request);

    /**
     * 播放控制请求(play pause)
     */
    MediaPlayResponse mediaRequest(PlaybackControlRequest request);

    /**
     * Overloads are chosen at compile time, so the declared type of the argument decides which
     * request handler runs.
     */
    MediaPlayResponse mediaRequest(StartPlayRequest request);

    MediaPlayResponse mediaRequest(MediaIdsRequest request);

    /**
     * 从播放列表删除媒体
     */
    MediaPlayResponse mediaRequest(DeletePlayMediaRequest request);

    /**
     * 播放列表的清理
     */
    void clearAll();

    int getAudioSessionId();

    float getSourceLastLoadedPercent();

    List<PlayMediaInfo> getPlayList();

    /**
     * Both the id and the direction are plain ints; their accepted values are not fixed by this
     * interface.
     */
    List<PlayMediaInfo> getSiblingMedia(int id, int direction);

    /**
     * Repeat and shift modes are exchanged as plain ints, paired with the setters below.
     */
    int getRepeatMode();

    int getShiftMode();

    /**
     * 设置播放顺序
     */
    void setShiftMode(int shiftMode);

    /**
     * 设置循环模式
     */
    void setRepeatMode(int repeatMode);

    /**
     * 获取默认quality
     */
    int getDefaultQuality();

    /**
     * 设置默认quality
     */
    void setDefaultQuality(int defaultQuality);

    boolean isCached(Uri uri);

    IEventDispatcher getEventDispatcher();

    long getSourceLength();
}
