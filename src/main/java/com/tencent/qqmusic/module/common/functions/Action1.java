package com.tencent.qqmusic.module.common.functions;

/**
 * A one-argument callback, as the callback proxies hand each registered callback to it.
 */
public interface Action1<T> {
    void call(T t);
}
