package com.tencent.blackkey.backend.frameworks.lyric.load.caching;

import com.tencent.blackkey.backend.frameworks.lyric.search.LyricSearchResponse.SearchLyricItem;

/**
 * What the cache holds of a song's lyric: the stored item, whose versions tell the server which
 * lyrics are already up to date.
 */
public final class CacheExInfo {
    private final SearchLyricItem searchLyricItem;

    public CacheExInfo(SearchLyricItem searchLyricItem) {
        this.searchLyricItem = searchLyricItem;
    }

    public final SearchLyricItem getSearchLyricItem() {
        return searchLyricItem;
    }

    public final long getLrcTimestamp() {
        return searchLyricItem.getLrcTimestamp();
    }

    public final long getQrcTimestamp() {
        return searchLyricItem.getQrcTimestamp();
    }

    public final long getTranslationTimestamp() {
        return searchLyricItem.getTranslationTimestamp();
    }
}
