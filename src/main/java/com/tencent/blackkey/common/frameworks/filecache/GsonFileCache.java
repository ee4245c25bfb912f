/*
 * Binds a LocalFileCache to a GsonTransform, so each cached value is stored as UTF-8 JSON of the
 * given class.
 */
package com.tencent.blackkey.common.frameworks.filecache;

import com.tencent.blackkey.common.frameworks.filecache.transform.GsonTransform;

public class GsonFileCache<T> extends LocalFileCache<T> {
    public GsonFileCache(final String filename, final Class<T> tClass) {
        super(filename, new GsonTransform<>(tClass));
    }
}
