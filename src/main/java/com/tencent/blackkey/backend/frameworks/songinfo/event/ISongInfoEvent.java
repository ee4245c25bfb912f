/*
 * Exposes a stream of property-change events for subscribers to observe.
 */
package com.tencent.blackkey.backend.frameworks.songinfo.event;

import io.reactivex.Observable;

public interface ISongInfoEvent {
    Observable<PropertyChangedEvent> getPropertyChanged();
}
