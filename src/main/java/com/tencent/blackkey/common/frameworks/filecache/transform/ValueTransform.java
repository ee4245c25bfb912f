/*
 * Two-way conversion between values and the bytes LocalFileCache stores.
 */
package com.tencent.blackkey.common.frameworks.filecache.transform;

public interface ValueTransform<T> {
    byte[] serialize(T value);

    T deserialize(byte[] data);
}
