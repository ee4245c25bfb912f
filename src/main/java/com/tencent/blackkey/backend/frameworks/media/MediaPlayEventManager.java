/*
 * Turns the raw event streams of a media play manager into five replaying streams: current media,
 * current index, current play position, the media reported with play states, and current range.
 * Subclasses supply the manager through getMediaPlaManager and load full media through getMedia.
 * onCreate stores the context and creates the disposable container; once the manager arrives, it
 * wires each stream through a timestamp filter into a BehaviorSubject. Play state events drive a
 * local 333 ms timer that advances the position between updates from the manager. onDestroy
 * disposes the container and the timer; tracked needs the container, so all wiring must come after
 * onCreate.
 */
package com.tencent.blackkey.backend.frameworks.media;

import com.tencent.blackkey.backend.frameworks.media.event.MediaPlayStateEvent;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.utils.Optional;
import com.tencent.blackkey.log.AppLogger;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.Intrinsics;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.modules.media.event.TimedEvent;

public abstract class MediaPlayEventManager<T, TManager extends IMediaPlayManager> implements IManager {
    private final String TAG = "MediaPlayEventManager";
    /**
     * Tick length of the local position timer in milliseconds; three ticks from position 1000 give
     * 1333, 1666 and 1999.
     */
    private final int progressUpdateIntervalMs = 333;
    /**
     * BehaviorSubjects replay their latest value to each new subscriber, so late observers see the
     * current state at once; being private, they are written only inside this class.
     */
    private final BehaviorSubject<Optional<T>> currentMediaPublisher;
    private final BehaviorSubject<Integer> currentIndexPublisher;
    private final BehaviorSubject<Integer> currentPlayPositionPublisher;
    private final BehaviorSubject<PlayMediaInfo> currentPlayMediaPublisher;
    private final BehaviorSubject<MediaPlayEvent<List<PlayMediaInfo>>> currentRangePublisher;
    /**
     * Cold stream: each subscription starts its own interval with the first tick after 333 ms, so
     * every call to hookPlayProgress runs a separate timer.
     */
    private final Observable<Integer> playPositionTimer;
    private final Observable<Optional<T>> currentMedia;
    private final Observable<Integer> currentIndex;
    private final Observable<PlayMediaInfo> currentPlayMedia;
    private final Observable<MediaPlayEvent<List<PlayMediaInfo>>> currentRange;
    private final Observable<Integer> currentPlayPosition;
    protected IModularContext context;
    private CompositeDisposable disposable;
    /**
     * Subscription of the running position timer; it is replaced each time the timer starts and
     * disposed by every play state other than 2 and by onDestroy.
     */
    private Disposable playProgressDisposable;

    public MediaPlayEventManager() {
        currentMediaPublisher = BehaviorSubject.create();
        currentIndexPublisher = BehaviorSubject.create();
        currentPlayPositionPublisher = BehaviorSubject.create();
        currentPlayMediaPublisher = BehaviorSubject.create();
        currentRangePublisher = BehaviorSubject.create();
        // Every tick emits the tick length, which is added to the current play position.
        playPositionTimer = Observable.interval(progressUpdateIntervalMs, TimeUnit.MILLISECONDS).map(new Function<Long, Integer>() {
            @Override
            public Integer apply(Long it) {
                return progressUpdateIntervalMs;
            }
        });
        // The publishers are exposed through Observable-typed fields so outside code can subscribe
        // but cannot push values.
        currentMedia = currentMediaPublisher;
        currentIndex = currentIndexPublisher;
        currentPlayMedia = currentPlayMediaPublisher;
        currentRange = currentRangePublisher;
        currentPlayPosition = currentPlayPositionPublisher;
    }

    /**
     * Throws an uninitialized property exception if called before onCreate has set the context.
     */
    protected final IModularContext getContext() {
        IModularContext iModularContext = this.context;
        if (iModularContext != null) {
            return iModularContext;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public final Observable<Optional<T>> getCurrentMedia() {
        return this.currentMedia;
    }

    public final Observable<PlayMediaInfo> getCurrentPlayMedia() {
        return this.currentPlayMedia;
    }

    public final Observable<Integer> getCurrentPlayPosition() {
        return this.currentPlayPosition;
    }

    /**
     * Loads the full media for a play media info; its result is wrapped in an Optional and
     * published as the current media.
     */
    public abstract Single<T> getMedia(PlayMediaInfo playMediaInfo);

    /**
     * Supplies the play manager whose event dispatcher every stream is built from; onCreate
     * subscribes to it and wires the streams when it emits.
     */
    public abstract Single<TManager> getMediaPlaManager();

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
        this.disposable = new CompositeDisposable();
        BehaviorSubject[] publishers = new BehaviorSubject[]{this.currentMediaPublisher, this.currentIndexPublisher, this.currentPlayPositionPublisher, this.currentPlayMediaPublisher, this.currentRangePublisher};
        for (BehaviorSubject behaviorSubject : publishers) {
            behaviorSubject.doOnSubscribe(new Consumer<Disposable>() {
                public final void track(Disposable d) {
                    CompositeDisposable compositeDisposable = MediaPlayEventManager.this.disposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(d);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }

                @Override
                public void accept(Disposable disposable) {
                    track(disposable);
                }
            });
        }
        CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // All wiring waits for the manager Single, so no publisher receives values until it
        // succeeds; the subscription is held in the container, which lets onDestroy cancel a
        // pending wait.
        compositeDisposable.add(getMediaPlaManager().subscribe(new Consumer<TManager>() {

            public final void onManager(final TManager playManager) {
                // Each combined stream keeps its own last seen event timestamp.
                final AtomicLong atomicLong = new AtomicLong(0L);
                final AtomicLong indexAtomicLong = new AtomicLong(0L);
                final AtomicLong rangeAtomicLong = new AtomicLong(0L);
                // Current media: index changes give their attached media, and type 0 content
                // changes give the entry at their start index. Both sources share one timestamp
                // counter, so an older event from either is dropped. distinctUntilChanged by media
                // id skips repeats, and each remaining value is loaded through getMedia.
                Observable.merge(MediaPlayEventManager.this.withTimeFilter(playManager.getEventDispatcher().playListIndexChanged(), atomicLong).map(IndexChangedMediaMapper.INSTANCE), MediaPlayEventManager.this.withTimeFilter(playManager.getEventDispatcher().playListContentChanged(), atomicLong).filter(ContentTypeFilter.INSTANCE).map(ContentChangedMediaMapper.INSTANCE)).distinctUntilChanged(MediaIdMapper.INSTANCE).flatMapSingle(new Function() {

                    public final Single loadMedia(Optional optional) {
                        PlayMediaInfo value = (PlayMediaInfo) optional.getValue();
                        // An empty value skips getMedia and publishes an empty Optional directly.
                        return value == null ? Single.just(Optional.Companion.empty()) : MediaPlayEventManager.this.getMedia(value).map(OptionalWrapper.INSTANCE);
                    }

                    @Override
                    public Object apply(Object optional) {
                        return loadMedia((Optional) optional);
                    }
                }).doOnNext(new Consumer() {
                    public final void logMedia(Optional optional) {
                        AppLogger.Companion.i(MediaPlayEventManager.this.TAG, "currentMedia changed to " + optional);
                    }

                    @Override
                    public void accept(Object optional) {
                        logMedia((Optional) optional);
                    }
                }).subscribe(MediaPlayEventManager.this.tracked(MediaPlayEventManager.this.currentMediaPublisher));
                // Current index: the new index from index changes or the start index from content
                // changes of any type, filtered by their own shared timestamp counter.
                Observable.merge(MediaPlayEventManager.this.withTimeFilter(playManager.getEventDispatcher().playListIndexChanged(), indexAtomicLong).map(IndexChangedPositionMapper.INSTANCE), MediaPlayEventManager.this.withTimeFilter(playManager.getEventDispatcher().playListContentChanged(), indexAtomicLong).map(ContentChangedStartIndexMapper.INSTANCE)).subscribe(MediaPlayEventManager.this.tracked(MediaPlayEventManager.this.currentIndexPublisher));
                // Current range: the partial list from index, shift mode and content changes, all
                // checked against a third shared counter, so an event is published only if it is
                // newer than every earlier event from the three sources.
                Observable.merge(MediaPlayEventManager.this.withTimeFilter(playManager.getEventDispatcher().playListIndexChanged(), rangeAtomicLong).map(IndexChangedRangeMapper.INSTANCE), MediaPlayEventManager.this.withTimeFilter(playManager.getEventDispatcher().playListShiftModeChanged(), rangeAtomicLong).map(ShiftModeChangedRangeMapper.INSTANCE), MediaPlayEventManager.this.withTimeFilter(playManager.getEventDispatcher().playListContentChanged(), rangeAtomicLong).map(ContentChangedRangeMapper.INSTANCE)).subscribe(MediaPlayEventManager.this.tracked(MediaPlayEventManager.this.currentRangePublisher));
                // Positions from the manager pass without a time filter; tracked forwards them
                // under the publisher's lock, which is the same lock the timer ticks take.
                playManager.getEventDispatcher().playPosition().map(LongToIntMapper.INSTANCE).subscribe(MediaPlayEventManager.this.tracked(MediaPlayEventManager.this.currentPlayPositionPublisher));
                CompositeDisposable compositeDisposable = MediaPlayEventManager.this.disposable;
                if (compositeDisposable == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // States 0 and 1 publish the state's media and reset the position to 0; state 2
                // seeds the position from the manager and starts the timer; state 3 publishes the
                // manager's progress and stops the timer; any other state only stops the timer.
                compositeDisposable.add(playManager.getEventDispatcher().playStateChanged().subscribe(new Consumer<MediaPlayStateEvent>() {
                    public final void onPlayState(MediaPlayStateEvent event) {
                        Disposable disposable;
                        AppLogger logger = AppLogger.Companion;
                        String tag = MediaPlayEventManager.this.TAG;
                        StringBuilder append = new StringBuilder().append("currentPlayState: ").append(event.getPlayState()).append(". playProgressDisposable.isDisposed: ");
                        disposable = MediaPlayEventManager.this.playProgressDisposable;
                        // Logs null for the disposed flag when no timer has been started yet.
                        logger.i(tag, append.append(disposable != null ? Boolean.valueOf(disposable.isDisposed()) : null).toString());
                        int playState = event.getPlayState();
                        if (playState != 0 && playState != 1) {
                            if (playState == 2) {
                                Disposable progressDisposable = MediaPlayEventManager.this.playProgressDisposable;
                                // Starting only when no live timer exists keeps repeated state 2
                                // events from stacking timers, each of which would add another 333
                                // ms per tick.
                                if (progressDisposable == null || progressDisposable.isDisposed()) {
                                    // Seeding with the manager's progress makes the ticks count
                                    // from the real position; for example, progress 5000 gives
                                    // 5333 after the first tick. The long progress is cast to int.
                                    MediaPlayEventManager.this.currentPlayPositionPublisher.onNext((int) playManager.getCurrentProgress());
                                    MediaPlayEventManager.this.playProgressDisposable = MediaPlayEventManager.this.hookPlayProgress(MediaPlayEventManager.this.playPositionTimer, playManager);
                                    return;
                                }
                                return;
                            } else if (playState != 3) {
                                Disposable progressDisposable = MediaPlayEventManager.this.playProgressDisposable;
                                if (progressDisposable != null) {
                                    progressDisposable.dispose();
                                    return;
                                }
                                return;
                            } else {
                                // The manager's progress is published before the timer stops, so
                                // the position stream ends on the manager's value rather than the
                                // last tick estimate.
                                MediaPlayEventManager.this.currentPlayPositionPublisher.onNext((int) playManager.getCurrentProgress());
                                Disposable progressDisposable = MediaPlayEventManager.this.playProgressDisposable;
                                if (progressDisposable != null) {
                                    progressDisposable.dispose();
                                    return;
                                }
                                return;
                            }
                        } else {
                            MediaPlayEventManager.this.currentPlayMediaPublisher.onNext(event.getPlayMediaInfo());
                            // Disposing and resetting while holding the publisher's lock means a
                            // tick already waiting for the lock sees the disposed timer and
                            // returns, so it cannot add 333 to the new 0.
                            synchronized (MediaPlayEventManager.this.currentPlayPositionPublisher) {
                                Disposable progressDisposable = MediaPlayEventManager.this.playProgressDisposable;
                                if (progressDisposable != null) {
                                    progressDisposable.dispose();
                                }
                                MediaPlayEventManager.this.currentPlayPositionPublisher.onNext(0);
                            }
                            return;
                        }
                    }

                    @Override
                    public void accept(MediaPlayStateEvent mediaPlayStateEvent) {
                        onPlayState(mediaPlayStateEvent);
                    }
                }, new Consumer<Throwable>() {
                    public final void logError(Throwable th) {
                        AppLogger.Companion.e(MediaPlayEventManager.this.TAG, th, "currentPlayState failed");
                    }

                    @Override
                    public void accept(Throwable th) {
                        logError(th);
                    }
                }));
            }

            @Override
            public void accept(TManager manager) {
                onManager(manager);
            }
        }));
    }

    @Override
    public void onDestroy(IModularContext context) {
        CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        Disposable progressDisposable = this.playProgressDisposable;
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }

    // Forwards a source into a publisher; the container holds the subscription, so onDestroy ends it.
    private <V> DisposableObserver<V> tracked(final BehaviorSubject<V> target) {
        DisposableObserver<V> observer = new DisposableObserver<V>() {
            @Override
            public void onNext(V v) {
                // The lock on the target keeps forwarded values from interleaving with timer
                // updates and state resets on the same publisher.
                synchronized (target) {
                    target.onNext(v);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A source error or completion terminates the publisher itself, so its subscribers
                // get no further values afterwards.
                target.onError(e);
            }

            @Override
            public void onComplete() {
                target.onComplete();
            }
        };
        // Requires onCreate to have created the container, since the field is read here without a
        // null check.
        this.disposable.add(observer);
        return observer;
    }

    /**
     * Event carrying a session id, a timestamp and a payload; the range stream publishes the
     * partial media list of index, shift mode and content changes as this payload.
     */
    public static final class MediaPlayEvent<R> implements TimedEvent {
        private final R data;
        private final long sessionId;
        private final long timestamp;

        public MediaPlayEvent(long sessionId, long timestamp, R data) {
            this.sessionId = sessionId;
            this.timestamp = timestamp;
            this.data = data;
        }

        @Override
        public long getTimestamp() {
            return this.timestamp;
        }

        @Override
        public long getSessionId() {
            return this.sessionId;
        }
    }

    /**
     * Subscribes to the timer with a consumer that adds each tick to the last published position;
     * errors are only logged.
     */
    private final Disposable hookPlayProgress(Observable<Integer> observable, IMediaPlayManager iMediaPlayManager) {
        return observable.subscribe(new Consumer<Integer>() {
            public final void addProgress(Integer it) {
                BehaviorSubject behaviorSubject = MediaPlayEventManager.this.currentPlayPositionPublisher;
                synchronized (behaviorSubject) {
                    Disposable current = MediaPlayEventManager.this.playProgressDisposable;
                    // Checks the timer currently stored in the field: once it is disposed, a tick
                    // that reaches the lock adds nothing.
                    if (current != null && current.isDisposed()) {
                        return;
                    }
                    // getValue is null before any position has been published; the tick then
                    // counts from 0, so the first tick gives 333.
                    Integer position = (Integer) behaviorSubject.getValue();
                    if (position == null) {
                        position = 0;
                    }
                    behaviorSubject.onNext(Integer.valueOf(position.intValue() + it.intValue()).intValue());
                }
            }

            @Override
            public void accept(Integer tickMs) {
                addProgress(tickMs);
            }
        }, new Consumer<Throwable>() {
            public final void logError(Throwable th) {
                AppLogger.Companion.e(MediaPlayEventManager.this.TAG, th, "[hookPlayProgress] failed.");
            }

            @Override
            public void accept(Throwable th) {
                logError(th);
            }
        });
    }

    // Drops events that are not newer than the last one passed and remembers the newest timestamp.
    private final <U extends TimedEvent> Observable<U> withTimeFilter(Observable<U> observable, final AtomicLong atomicLong) {
        Observable<U> filtered = observable.filter(new Predicate<U>() {
            @Override
            public boolean test(U it) {
                // The check is strictly greater. After an event stamped 10 passes, events stamped
                // 9 and 10 are dropped and 11 passes; with the initial 0, an event stamped 0 or
                // lower never passes.
                return it.getTimestamp() > atomicLong.get();
            }
        }).doOnNext(new Consumer<U>() {
            public final void storeTimestamp(U it) {
                atomicLong.set(it.getTimestamp());
            }

            @Override
            public void accept(U timedEvent) {
                storeTimestamp(timedEvent);
            }
        });
        return filtered;
    }
}
