package com.tencent.blackkey.common.json;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Metadata(mv = {1, 1, 16}, d1 = "\0.\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\b\b\u0016\u0018\0*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u0002H\u00010\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J0\u0010\u0006\u001a\u0002H\u0007\"\u0004\b\u0001\u0010\u00072\u001d\u0010\b\u001a\u0019\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\n\u0012\u0004\u0012\u0002H\u00070\t\u00a2\u0006\u0002\b\u000b\u00a2\u0006\u0002\u0010\fJ\u001f\u0010\r\u001a\u00020\u000e2\u0017\u0010\u000f\u001a\u0013\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00020\u000e0\t\u00a2\u0006\u0002\b\u000bJ+\u0010\u0010\u001a\b\u0012\u0004\u0012\u0002H\u00110\n\"\u0004\b\u0001\u0010\u00112\u0017\u0010\u000f\u001a\u0013\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u0002H\u00110\t\u00a2\u0006\u0002\b\u000bJ\u0015\u0010\u0012\u001a\u00020\u000e2\u0006\u0010\u0013\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u0014J\u0015\u0010\u0015\u001a\u00020\u000e2\u0006\u0010\u0013\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u0014R\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00028\u00000\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016", d2 = {"Lcom/tencent/blackkey/common/utils/Event;", "T", "Lcom/tencent/blackkey/common/utils/IEvent;", "()V", "_listeners", "Ljava/util/concurrent/CopyOnWriteArrayList;", "doList", "R", "action", "Lkotlin/Function1;", "", "Lkotlin/ExtensionFunctionType;", "(Lkotlin/jvm/functions/Function1;)Ljava/lang/Object;", "fire", "", "block", "let", "V", "register", "value", "(Ljava/lang/Object;)V", "unregister", "tools-event_release"})
public class Event<T> implements IEvent<T> {
    private final CopyOnWriteArrayList<T> _listeners;
    
    public final <R> R doList(final Function1<? super List<? extends T>, ? extends R> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        return (R)action.invoke(this._listeners);
    }
    
    public final void fire(final Function1<? super T, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        final Iterable<T> listeners = (Iterable<T>)this._listeners;
        for (final T listener : listeners) {
            block.invoke(listener);
        }
    }
    
    public final <V> java.util.List<V> let(final Function1<? super T, ? extends V> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        final Iterable<T> listeners = (Iterable<T>)this._listeners;
        // collectionSizeOrDefault
        final Collection<V> destination = new ArrayList<V>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(listeners, 10));
        for (final T listener : listeners) {
            final V mapped = block.invoke(listener);
            destination.add(mapped);
        }
        return (java.util.List<V>)destination;
    }
    
    @Override
    public void register(final T value) {
        if (this._listeners.contains(value)) { return; }
        this._listeners.add(value);
    }
    
    @Override
    public void unregister(final T value) {
        this._listeners.remove(value);
    }
    
    public Event() {
        super();
        this._listeners = new CopyOnWriteArrayList<T>();
    }
}
