package com.tencent.qqmusiccall.frontend.usecase.search.common;

/**
 * What a search page looks for: songs, audio ringtones or video ringtones (one tab each).
 */
public enum SearchTypes {
    TYPE_SONG,
    TYPE_RING,
    TYPE_VIDEO_RING
}
