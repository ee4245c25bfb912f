package com.tencent.qqmusic.module.common.event.base;

import com.tencent.qqmusic.module.common.functions.Action1;

/**
 * A set of callbacks of one type: register, unregister, and call each with an action.
 */
public interface ICallbackProxy<T> {
    void register(T callback);

    void unRegister(T callback);

    void traverseNotify(Action1<T> action);
}
