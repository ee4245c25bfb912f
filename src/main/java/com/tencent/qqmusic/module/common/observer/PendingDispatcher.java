/*
 * Forwards posted items to a consumer and buffers those posted before a consumer is attached.
 * attach flushes them while holding the same lock that post uses.
 */
package com.tencent.qqmusic.module.common.observer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class PendingDispatcher<T> {
    private final AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * A HashSet, so buffered items are flushed in no set order and equal items are kept only once.
     */
    private final Set<T> pending = new HashSet<>();
    private com.tencent.qqmusic.module.common.function.Consumer<T> target;

    // Items posted before attach() are buffered and delivered once a target is attached.
    public void post(T item) {
        if (item == null) {
            return;
        }
        synchronized (pending) {
            if (!ready.get() || target == null) {
                pending.add(item);
                return;
            }
            target.accept(item);
        }
    }

    /**
     * Replaces any earlier target, and later posts go straight to the new one.
     */
    public void attach(com.tencent.qqmusic.module.common.function.Consumer<T> connector) {
        target = connector;
        synchronized (pending) {
            ready.set(true);
            for (T item : pending) {
                connector.accept(item);
            }
            pending.clear();
        }
    }
}
