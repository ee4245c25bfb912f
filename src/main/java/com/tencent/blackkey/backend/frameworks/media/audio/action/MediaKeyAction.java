package com.tencent.blackkey.backend.frameworks.media.audio.action;

/**
 * Media Key Event Action
 */
public enum MediaKeyAction {
    /**
     * Order fixes ordinal(); append new actions to keep existing ordinals.
     */
    DoNothing,// 不做任何事
    PlayCurrent,
    PlayNext, // 播放下一首音乐
}
