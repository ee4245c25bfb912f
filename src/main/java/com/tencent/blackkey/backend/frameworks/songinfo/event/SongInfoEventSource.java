/*
 * Posts property-change events into an RxJava PublishSubject and hands out that same subject typed
 * as an Observable, so holders of the interface can subscribe but have no post method. A
 * PublishSubject does not replay, so a subscriber receives only the events posted after it
 * subscribed.
 */
package com.tencent.blackkey.backend.frameworks.songinfo.event;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public final class SongInfoEventSource implements ISongInfoEvent {
    private final PublishSubject<PropertyChangedEvent> subject = PublishSubject.create();
    private final Observable<PropertyChangedEvent> propertyChanged;

    public SongInfoEventSource() {
        PublishSubject<PropertyChangedEvent> subject = this.subject;
        Intrinsics.checkExpressionValueIsNotNull(subject, "_propertyChanged");
        this.propertyChanged = (Observable) subject;
    }

    @Override
    public Observable<PropertyChangedEvent> getPropertyChanged() {
        return this.propertyChanged;
    }

    public final void post(PropertyChangedEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.subject.onNext(event);
    }
}
