/*
 * LocalFileCache whose values are converted to and from bytes by a GsonTransform for the given
 * class.
 */
package com.tencent.blackkey.common.frameworks.store.file;

import com.tencent.blackkey.common.frameworks.store.file.trans.GsonTransform;

public class TypedFileCache<T> extends LocalFileCache<T> {
    public TypedFileCache(String cacheKey, Class<T> cls) {
        super(cacheKey, new GsonTransform<>(cls));
    }
}
