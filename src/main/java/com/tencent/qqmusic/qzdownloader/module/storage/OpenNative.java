package com.tencent.qqmusic.qzdownloader.module.storage;

import android.content.Context;

import com.tencent.qqmusic.qzdownloader.module.cache.PathResolverFactory;
import com.tencent.qqmusic.qzdownloader.module.cache.resolver.PathResolver;

/**
 * The downloader's storage: the folder where tasks write before the file is copied out.
 */
public class OpenNative {
    public static PathResolver getPathResolver(Context context) {
        return PathResolverFactory.create(context, "download_tmp", 100, 50, false);
    }
}
