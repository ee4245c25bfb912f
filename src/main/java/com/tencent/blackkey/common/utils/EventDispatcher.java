/*
 * Keeps listeners in a copy-on-write list and lets callers run code over them: one action on the
 * whole list, a block per listener, or a mapping into a result list. Registration skips a listener
 * already present by equals, and the Disposable form removes its listener on dispose. Loops run
 * over a snapshot, so listeners may register or unregister during a pass.
 */
package com.tencent.blackkey.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * 基于CopyOnWriteArrayList的监听者集合，外部不直接引用CopyOnWriteArrayList。
 */
public class EventDispatcher<T> implements IEvent<T>{

    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public final Object dispatch(Function1<? super List<? extends T>, ? extends Object> action) {
        // The action receives the live list, not a copy, and its return value is handed back as
        // is.
        return action.invoke(listeners);
    }

    public final void forEachListener(Function1<? super T, Unit> block) {
        for (T listener : listeners) {
            block.invoke(listener);
        }
    }

    public final <V> List<V> mapListeners(Function1<? super T, ? extends V> block) {
        Iterable<T> source = (Iterable<T>) this.listeners;
        // Sized to the current listener count; results keep registration order.
        Collection<V> destination = (Collection<V>) new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (T item : source) {
            destination.add(block.invoke(item));
        }
        return (List<V>) destination;
    }

    @Override
    public void register(T listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void unregister(T listener) {
        listeners.remove(listener);
    }

    @Override
    public Disposable registerDisposable(final T listener) {
        register(listener);
        return new Disposable() {

            private boolean disposed;

            @Override
            public boolean isDisposed() {
                return disposed;
            }

            @Override
            public void dispose() {
                // Disposing twice is harmless, since removing an absent listener changes nothing.
                unregister(listener);
                disposed = true;
            }
        };
    }
}
