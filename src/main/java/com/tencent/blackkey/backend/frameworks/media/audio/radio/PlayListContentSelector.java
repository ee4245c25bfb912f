/*
 * Maps an audio play manager to its event dispatcher's stream of play list content changes, as a
 * stateless shared function that RadioManager passes to flatMapObservable on the Single that
 * yields the manager.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.radio;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import dordara.paradox.modules.media.event.PlayListContentChangedEvent;

final class PlayListContentSelector implements Function<IAudioMediaPlayManager, Observable<PlayListContentChangedEvent>>
{
    public static final PlayListContentSelector INSTANCE = new PlayListContentSelector();
    
    @Override
    public Observable<PlayListContentChangedEvent> apply(final IAudioMediaPlayManager audioMediaPlayManager) {
        return getContentChangedEvents(audioMediaPlayManager);
    }
    
    /**
     * Reads the dispatcher anew on each call; apply only delegates here, so both give the same
     * stream lookup.
     */
    public final Observable<PlayListContentChangedEvent> getContentChangedEvents(final IAudioMediaPlayManager audioMediaPlayManager) {
        return audioMediaPlayManager.getEventDispatcher().playListContentChanged();
    }
}
