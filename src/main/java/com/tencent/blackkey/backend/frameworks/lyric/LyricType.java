package com.tencent.blackkey.backend.frameworks.lyric;

/**
 * Which of a song's lyrics: the sung text, or its translation shown beside it.
 */
public enum LyricType {
    normal,
    translation
}
