/*
 * Keeps callbacks in a copy-on-write set and hands each one to an action on traverseNotify. Null
 * callbacks are ignored, and a callback equal to one already registered is stored only once.
 */
package com.tencent.qqmusic.module.common.event;

import com.tencent.qqmusic.module.common.event.base.ICallbackProxy;
import com.tencent.qqmusic.module.common.functions.Action1;

import java.util.concurrent.CopyOnWriteArraySet;

public class ConcurrentCallbackProxy<T> implements ICallbackProxy<T> {

    private final CopyOnWriteArraySet<T> callbacks = new CopyOnWriteArraySet<>();

    @Override
    public void register(T callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    @Override
    public void unRegister(T callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    @Override
    public void traverseNotify(Action1<T> action) {
        // Iterates a snapshot, so callbacks may register or unregister during notification without
        // affecting the current pass.
        for (T callback : callbacks) {
            action.call(callback);
        }
    }
}
