/*
 * Delivers a single notification to every callback, whether it registered before or after
 * traverseNotify. Callbacks wait in pendingCallbacks until traverseNotify runs the action on them
 * and clears the set. After that, register runs the remembered action at once instead of queueing.
 */
package com.tencent.qqmusic.module.common.event;

import com.tencent.qqmusic.module.common.event.base.ICallbackProxy;
import com.tencent.qqmusic.module.common.functions.Action1;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class SyncCallbackProxy<T> implements ICallbackProxy<T> {

    private final AtomicBoolean notified = new AtomicBoolean(false);

    private Action1<T> notifyAction;

    private final Set<T> pendingCallbacks = new HashSet<>();

    @Override
    public void register(T callback) {
        if (callback == null) {
            return;
        }

        synchronized (pendingCallbacks) {
            // Both branches run under the lock, so a registration racing traverseNotify is either
            // queued and reached by the loop or notified here, and is handled exactly once.
            if (notified.get() && notifyAction != null) {
                notifyAction.call(callback);
            } else {
                pendingCallbacks.add(callback);
            }
        }
    }

    @Override
    public void unRegister(T callback) {
        if (callback == null) {
            return;
        }
        synchronized (pendingCallbacks) {
            pendingCallbacks.remove(callback);
        }
    }

    @Override
    public void traverseNotify(Action1<T> action) {
        this.notifyAction = action;
        synchronized (pendingCallbacks) {
            notified.set(true);
            // The action runs under the lock, and a callback must not unRegister while it is being
            // notified.
            for (T callback : pendingCallbacks) {
                action.call(callback);
            }
            // Later registrations are never queued. A second traverseNotify therefore reaches no
            // callback and only replaces the action used for late registrants.
            pendingCallbacks.clear();
        }
    }
}
