/*
 * Keeps a duplicate-free set of observers and runs a handler on each one. Copy-on-write iteration
 * lets observers be added during dispatch without affecting that pass.
 */
package com.tencent.qqmusic.module.common.observer;

import com.tencent.qqmusic.module.common.function.Consumer;

import java.util.concurrent.CopyOnWriteArraySet;

public class ObserverSet<T> {
    private final CopyOnWriteArraySet<T> observers = new CopyOnWriteArraySet<>();

    public void add(T observer) {
        observers.add(observer);
    }

    public void dispatch(Consumer<T> handler) {
        for (T observer : observers) {
            handler.accept(observer);
        }
    }
}
