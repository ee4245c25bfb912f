package com.tencent.blackkey.backend.frameworks.songinfo.event;

import f.f.b.j;

import io.a.l.b_2;
import io.a.s;

public final class SongInfoEventSource implements ISongInfoEvent {
    /**
     * There is one subject per source. post() pushes into it, and getPropertyChanged returns this
     * same object.
     */
    private final b_2<PropertyChangedEvent> subject = b_2.anR();
    private final s<PropertyChangedEvent> propertyChanged;

    public SongInfoEventSource() {
        b_2<PropertyChangedEvent> subject = this.subject;
        j.j(subject, "_propertyChanged");
        // Callers receive the subject itself under its s type, not a separate copy.
        this.propertyChanged = (s) subject;
    }

    @Override
    public s<PropertyChangedEvent> getPropertyChanged() {
        return this.propertyChanged;
    }

    public final void post(PropertyChangedEvent event) {
        j.k(event, "event");
        this.subject.onNext(event);
    }
}
