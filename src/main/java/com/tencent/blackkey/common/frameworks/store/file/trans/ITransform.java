package com.tencent.blackkey.common.frameworks.store.file.trans;

/**
 * Converts T to bytes and back for file storage.
 */
public interface ITransform<T> {
    /**
     * 将 T 序列化为 byte[]
     * @param any 某个对象
     * @return 序列化成的 byte[]
     */
    byte[] serialize(T any);

    /**
     * 反序列化到 T
     * @param bytes byte[]
     * @return 泛型
     */
    T deserialize(byte[] bytes);
}
