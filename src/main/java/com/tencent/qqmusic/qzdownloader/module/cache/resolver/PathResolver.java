package com.tencent.qqmusic.qzdownloader.module.cache.resolver;

import java.io.File;

/**
 * A folder of downloaded files named by key; the fallback folder holds temporary ones.
 */
public class PathResolver {
    private final File dir;

    public PathResolver(File dir) {
        this.dir = dir;
    }

    public String resolvePath(String key) {
        return new File(dir, key).getAbsolutePath();
    }

    public String resolveFallbackPath(String key, boolean isTemp) {
        return new File(new File(dir, isTemp ? "tmp" : "fallback"), key).getAbsolutePath();
    }

    public String resolveKeyPath(String key) {
        return resolvePath(key);
    }

    public String resolveKeyPath(String key, boolean primary) {
        return primary ? resolvePath(key) : resolveFallbackPath(key, false);
    }

    public File findCachedFile(String key) {
        File file = new File(resolvePath(key));
        return file.exists() ? file : null;
    }

    public void onFilePrepared(String name) {
    }
}
