package com.tencent.blackkey.backend.frameworks.media.audio.stat;

/**
 * 音乐广播类型，stat上报用
 */
public enum MediaStatType {
    /**
     * Each value is the code sent in stat reports, with NULL as -1. Existing codes must keep their
     * numbers.
     */
    NULL(-1),           // 无
    SONG(1),      // 单歌
    SONG_LIST(2), // 列表
    ALBUM(3),            // 专辑
    VIDEO(4),            // MV
    VIDEO_LIST(5),       // MV集
    STORY(6),      //故事会
    TAG(7),              // 兴趣标签
    SINGER(8),         // 歌手
    MOO_COVER(9),        // 翻唱作品
    SEARCH(10),          // Search
    MOO_DAILY(11),       // MooDaily
    RADIO(12),         // 广播电台
    MOO_TRACK(13);       // Moo音乐会

    private final int statValue;

    MediaStatType(int statValue) {
        this.statValue = statValue;
    }

    public final int getStatValue() {
        return statValue;
    }
}
