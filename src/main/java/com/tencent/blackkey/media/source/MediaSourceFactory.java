/*
 * Builds a DataSource from PlayArgs, throwing DataSourceException on failure, and exposes a
 * CacheStore.
 */
package com.tencent.blackkey.media.source;

import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.cache.CacheStore;
import com.tencent.blackkey.media.error.DataSourceException;
import com.tencent.qqmusic.mediaplayer.upstream.DataSource;

public interface MediaSourceFactory {
    DataSource createDataSource(PlayArgs playArgs) throws DataSourceException;

    CacheStore getCacheStore();
}
