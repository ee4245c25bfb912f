/*
 * Maps an audio play manager to its event dispatcher's stream of play list index changes, as a
 * stateless shared function that RadioManager passes to flatMapObservable on the Single that
 * yields the manager.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.radio;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;

final class PlayListIndexSelector implements Function<IAudioMediaPlayManager, Observable<PlayListIndexChangedEvent>>
{
    public static final PlayListIndexSelector INSTANCE = new PlayListIndexSelector();
    
    @Override
    public Observable<PlayListIndexChangedEvent> apply(final IAudioMediaPlayManager audioMediaPlayManager) {
        return getIndexChangedEvents(audioMediaPlayManager);
    }
    
    /**
     * Reads the dispatcher anew on each call; apply only delegates here, so both give the same
     * stream lookup.
     */
    public final Observable<PlayListIndexChangedEvent> getIndexChangedEvents(final IAudioMediaPlayManager audioMediaPlayManager) {
        return audioMediaPlayManager.getEventDispatcher().playListIndexChanged();
    }
}
