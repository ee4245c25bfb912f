/*
 * Caches radio loaders by id and turns the audio play manager's play list index and content events
 * into per-session ReachingEnd signals. onCreate stores the context and, once the audio play
 * manager arrives asynchronously, subscribes to both event streams; onDestroy clears those
 * subscriptions. Each event either resets every dispatcher to None, when it belongs to the media
 * manager's own session, or sends Start, End or None to the dispatcher kept for its session id.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.radio;

import com.tencent.blackkey.backend.frameworks.media.MediaManager;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.radio.PlayMediaLoader;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;

public final class RadioManager implements IManager
{
    /**
     * Insertion-ordered and wrapped for synchronized access; getRadio is its only writer and fills
     * it lazily, one loader per id.
     */
    private Map<Long, PlayMediaLoader> radioRack = Collections.synchronizedMap(new LinkedHashMap<Long, PlayMediaLoader>());
    /**
     * Session id to dispatcher; a BehaviorSubject replays its latest ReachingEnd to each new
     * subscriber.
     */
    private final Map<Long, BehaviorSubject<ReachingEnd>> reachingEndDispatcherMap = new LinkedHashMap<Long, BehaviorSubject<ReachingEnd>>();
    private final CompositeDisposable disposable = new CompositeDisposable();
    private IModularContext mContext;
    
    /**
     * Returns the cached loader or creates one through MediaManager and caches it; needs onCreate
     * to have set mContext first.
     */
    public final PlayMediaLoader getRadio(final long id) {
        final Map<Long, PlayMediaLoader> radioRack = this.radioRack;
        final Long key = id;
        PlayMediaLoader radio = radioRack.get(key);
        if (radio == null) {
            radio = this.mContext.getManager(MediaManager.class).createRadio(id);
            radioRack.put(key, radio);
        }
        return radio;
    }
    
    /**
     * Emits under the manager's lock; a session id with no dispatcher is skipped silently.
     */
    private final void notifyReachingEnd(final long sessionId, final ReachingEnd value) {
        synchronized (this) {
            final BehaviorSubject<ReachingEnd> dispatcher = this.reachingEndDispatcherMap.get(sessionId);
            if (dispatcher != null) {
                dispatcher.onNext(value);
            }
        }
    }
    
    @Override
    public void onCreate(final IModularContext context) {
        this.mContext = context;
        final Single<IAudioMediaPlayManager> managerSingle = context.getManagerAsync(IAudioMediaPlayManager.class);
        this.disposable.add(managerSingle.flatMapObservable(PlayListIndexSelector.INSTANCE)
                .subscribe(new Consumer<PlayListIndexChangedEvent>() {
            @Override
            public void accept(final PlayListIndexChangedEvent event) {
                // An event of the media manager's own session resets every dispatcher.
                if (mContext.getManager(MediaManager.class).getSessionId() == event.getSessionId()) {
                    for (final BehaviorSubject<ReachingEnd> dispatcher : reachingEndDispatcherMap.values()) {
                        dispatcher.onNext(ReachingEnd.None);
                    }
                    return;
                }
                // For example, with total 5, index 0 gives Start, 4 gives End and 2 gives None;
                // with total 1, index 0 hits this Start check first, so End is never sent.
                if (event.getNewIndex() == 0) {
                    notifyReachingEnd(event.getSessionId(), ReachingEnd.Start);
                    return;
                }
                if (event.getNewIndex() == event.getTotal() - 1) {
                    notifyReachingEnd(event.getSessionId(), ReachingEnd.End);
                    return;
                }
                notifyReachingEnd(event.getSessionId(), ReachingEnd.None);
            }
        }, IndexErrorIgnorer.INSTANCE));
        this.disposable.add(managerSingle.flatMapObservable(PlayListContentSelector.INSTANCE)
                .subscribe(new Consumer<PlayListContentChangedEvent>() {
            @Override
            public void accept(final PlayListContentChangedEvent event) {
                // An event of the media manager's own session resets every dispatcher.
                if (event.getSessionId() == mContext.getManager(MediaManager.class).getSessionId()) {
                    for (final BehaviorSubject<ReachingEnd> dispatcher : reachingEndDispatcherMap.values()) {
                        dispatcher.onNext(ReachingEnd.None);
                    }
                    return;
                }
                if (event.getStartIndex() == 0) {
                    notifyReachingEnd(event.getSessionId(), ReachingEnd.Start);
                    return;
                }
                // Content events compare the start index, not a current index, with the data size:
                // start 9 of 10 items gives End.
                if (event.getStartIndex() == event.getData().size() - 1) {
                    notifyReachingEnd(event.getSessionId(), ReachingEnd.End);
                    return;
                }
                notifyReachingEnd(event.getSessionId(), ReachingEnd.None);
            }
        }, ContentErrorIgnorer.INSTANCE));
    }
    
    @Override
    public void onDestroy(final IModularContext context) {
        // clear disposes both subscriptions yet leaves the container able to take new ones.
        this.disposable.clear();
    }
    
    /**
     * Position of a session's play list: at the first item, the last, or neither.
     */
    public enum ReachingEnd
    {
        None, 
        Start, 
        End;
    }
}
