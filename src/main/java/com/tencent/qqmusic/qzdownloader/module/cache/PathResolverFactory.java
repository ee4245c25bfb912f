package com.tencent.qqmusic.qzdownloader.module.cache;

import android.content.Context;

import com.tencent.qqmusic.qzdownloader.module.cache.resolver.PathResolver;

import java.io.File;

/**
 * Makes the path resolver of a named folder in the app's cache.
 */
public class PathResolverFactory {
    public static PathResolver create(Context context, String name, int maxCount, int maxSizeMb, boolean external) {
        File root = external && context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new PathResolver(new File(root, name));
    }
}
