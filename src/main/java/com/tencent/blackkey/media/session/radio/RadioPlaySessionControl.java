/*
 * Runs a radio-style play session whose items come from a loader rather than from the caller.
 * removeAt or insertItem opens a session: it loads or creates PlaySessionInfo, saves it in a
 * database transaction, starts a search for more media and notifies the PlaySessionListeners. Each
 * advance through prepareItem pushes a signal into loadMoreSubject, and its subscription calls
 * searchRadioIfNeeded with Append on the scheduler, which loads only when fewer than three items
 * follow the current one. Loader responses go to the IPlayListArranger, are saved, and are then
 * reported to the session listeners and the load Listeners, while responses or errors for a
 * session id that is no longer current are only logged. getPlayState, prepareItem, indexOfItem and
 * getPlaylist dereference playSessionInfo, so a session must be opened before they are called.
 */
package com.tencent.blackkey.media.session.radio;

import com.tencent.blackkey.common.utils.EventDispatcher;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.persistence.MediaPlayDatabase;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;
import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.playback.IPlaybackControl;
import dordara.paradox.modules.media.session.IPlaySessionControl;
import dordara.paradox.modules.media.session.PlaySessionListener;
import dordara.paradox.modules.media.session.PlaySessionState;

import kotlin.collections.CollectionsKt;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds one current session at a time in playSessionInfo; opening a different id replaces it in
 * memory, and in insertItem the old id's stored row is also deleted.
 */
public final class RadioPlaySessionControl implements IPlaySessionControl {
    private static final String TAG = "RadioPlaySessionControl";
    
    /**
     * Called again with the current session id on every search and refresh; searchRadioIfNeeded
     * checks the returned loader's state so that it does not start a second load.
     */
    private final Function1<Integer, PlayMediaLoader> loaderProvider;
    /**
     * The id of the session being opened. It is set before state changes, so PREPARING and
     * PREPARED events name the new id even while getSessionId may still report the old one.
     */
    private int requestedSessionId;
    
    private final IPlaybackControl playbackControl;
    private final IPlayListArranger arranger;
    private final MediaPlayDatabase db;
    private final Scheduler scheduler;
    private final io.reactivex.subjects.BehaviorSubject<Boolean> loadMoreSubject;
    /**
     * Created by the first subscribeLoadMore; the null check keeps later opens from adding a
     * second subscriber.
     */
    private Disposable loadMoreSubscription;
    /**
     * The current loader subscription; startLoading disposes it before starting another, so only
     * the latest request's callbacks can run.
     */
    private Disposable searchDisposable;
    /**
     * Null until removeAt or insertItem runs; until then getSessionId returns 0.
     */
    private PlaySessionInfo playSessionInfo;
    
    
    public RadioPlaySessionControl(Function1<? super Integer, ? extends PlayMediaLoader> getLoader, IPlaybackControl playbackControl, IPlayListArranger arranger,
            MediaPlayDatabase db, Scheduler scheduler) {
        // Narrows the wildcard function type with an unchecked cast; the callers only pass Integer
        // ids and use the result as a PlayMediaLoader.
        this.loaderProvider = (Function1<Integer, PlayMediaLoader>) getLoader;
        this.playbackControl = playbackControl;
        this.arranger = arranger;
        this.db = db;
        this.scheduler = scheduler;
        // A BehaviorSubject keeps its latest value and replays it to a new subscriber, so a
        // prepareItem or loadMore call made before subscribeLoadMore still triggers one Append
        // search as soon as the subscription is made.
        this.loadMoreSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.playSessionListeners = new EventDispatcher<>();
        // Threshold for searchRadioIfNeeded: a search starts when size minus currentIndex is 3 or
        // less.
        this.bufferSize = 3;
        this.loadListeners = new EventDispatcher<>();
    }
    
    @Override
    public PlayMediaInfo getItemAt(int position) {
        // Here position is a direction for queryItem: -1 means previous, 0 current and 1 next; any
        // other value throws IllegalArgumentException.
        return findItem(position, 1);
    }
    
    @Override
    public PlayMediaInfo findItem(int position, int mode) {
        // Passes isTemporary as false, whereas collectWindow peeks with true.
        return queryItem(position, mode, false);
    }

    @Override
    public int getRepeatMode() {
        // Fixed value; setRepeatMode ignores its argument, so this value never changes.
        return 3;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
    }

    @Override
    public int getShiftMode() {
        // Fixed in the same way, because setShiftMode does nothing.
        return 2;
    }

    @Override
    public void setShiftMode(int shiftMode) {
    }

    @Override
    public void removeAt(final int sessionId) {
        // Id 0 is what getSessionId reports when there is no session, so it is ignored here
        // without an error, whereas insertItem throws for it.
        if (sessionId == 0) {
            return;
        }
        // Set before setState so the PREPARING event carries the new id.
        requestedSessionId = sessionId;
        setState(PlaySessionState.PREPARING);
        // Blocking, so playSessionInfo is assigned before the search below reads it.
        runInTransaction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // If no stored session has this id, a fresh one is created and saved in the same
                // transaction, so the next call with this id finds it.
                PlaySessionInfo sessionInfo = db.getMediaSessionHolder().findSessionInfo(sessionId, 3);
                if (sessionInfo == null) {
                    sessionInfo = createPlaySessionInfo(sessionId);
                    db.getMediaSessionHolder().save(sessionInfo);
                }
                playSessionInfo = sessionInfo;
                return Unit.INSTANCE;
            }
        }, true);
        // If more than three items remain from the current index onward, the restored list is
        // enough and no load starts.
        searchRadioIfNeeded(LoadAction.Refresh);
        // From this point, prepareItem's signals lead to Append searches.
        subscribeLoadMore();
        setState(PlaySessionState.PREPARED);
        PlayListInfo playList = playSessionInfo.getPlayList();
        List<PlayMediaInfo> list = collectWindow();
        // Built from the list as it stands now; a loader response that arrives later is reported
        // separately through LoadedMediaCallback.
        PlayListContentChangedEvent event = new PlayListContentChangedEvent(sessionId, 0, playList.getCurrentIndex(), playList.getItems(), list);
        // Old and new shift mode are both the session's own value, as are the repeat modes below,
        // so listeners just receive the session's current modes.
        PlayListShiftModeChangedEvent listChanged = new PlayListShiftModeChangedEvent(sessionId, playSessionInfo.getShiftMode(), playSessionInfo.getShiftMode(), list, 0L, 16, null);
        PlayListRepeatModeChangedEvent progress = new PlayListRepeatModeChangedEvent(sessionId, playSessionInfo.getRepeatMode(), playSessionInfo.getRepeatMode(), 0L, 8, null);
        // A single pass in which each listener gets the content, shift mode and repeat mode events
        // back to back.
        playSessionListeners.forEachListener(new SessionChangedCallback(event, listChanged, progress));
    }
    
    @Override
    public PlaySessionInfo.Statistics getPlayState() {
        return playSessionInfo.getStatistics();
    }
    
    @Override
    public int getSessionId() {
        int id;
        // 0 doubles as "no session", which is why removeAt and insertItem refuse id 0.
        if (playSessionInfo != null) {
            id = playSessionInfo.getId();
        } else {
            id = 0;
        }
        return id;
    }
    
    @Override
    public void insertItem(final int sessionId, PlayListInfo playListInfo, PlaySessionInfo.Statistics statistics) {
        if (sessionId == 0) {
            throw (new IllegalArgumentException("sessionId can't be zero!"));
        }
        // Captured before playSessionInfo can be replaced; it decides below whether the old row is
        // deleted.
        final int oldSessionId = getSessionId();
        requestedSessionId = sessionId;
        setState(PlaySessionState.PREPARING);
        LoadAction action;
        if (playSessionInfo != null) {
            // keep current play media info, empty rest items.
            playSessionInfo.getStatistics().copyFrom(statistics);

            // Trims the list to its current item. For example, items [A, B, C, D] at index 2
            // become [C] at index 0; if getItemAt returns null the list ends up empty. The current
            // item is read before clear() would lose it.
            PlayListInfo itemsInfo = playSessionInfo.getPlayList();
            PlayMediaInfo current = itemsInfo.getItemAt(itemsInfo.getCurrentIndex());
            itemsInfo.getItems().clear();
            if (current != null) {
                itemsInfo.getItems().add(current);
            }
            itemsInfo.setCurrentIndex(0);
            final PlaySessionInfo previousInfo = playSessionInfo;
            // Switching ids builds a new session that carries the trimmed items and the statistics
            // just copied in; previousInfo is kept only so that its row can be deleted.
            if (oldSessionId != sessionId) {
                PlaySessionInfo switchedInfo = createPlaySessionInfo(sessionId);
                switchedInfo.getStatistics().copyFrom(previousInfo.getStatistics());
                switchedInfo.getPlayList().getItems().addAll(itemsInfo.getItems());
                switchedInfo.getPlayList().setCurrentIndex(0);
                playSessionInfo = switchedInfo;
            }
            // Blocking: deleting the old row and saving the new one commit together before the
            // search starts.
            runInTransaction(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (oldSessionId != sessionId) {
                        db.getMediaSessionHolder().deleteSession(previousInfo.getId());
                    }
                    db.getMediaSessionHolder().save(playSessionInfo);
                    return Unit.INSTANCE;
                }
            }, true);
            // Refresh keeps the current item; Replace is used when no session existed and a new
            // one had to be created.
            action = LoadAction.Refresh;

        } else {
            // In this branch oldSessionId is 0 because there was no session, and sessionId is
            // non-zero, so the delete below always runs. It clears any stored row with the new
            // session's id before the new session is saved.
            final PlaySessionInfo newSessionInfo = createPlaySessionInfo(sessionId);
            newSessionInfo.getStatistics().copyFrom(statistics);
            runInTransaction(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (oldSessionId != sessionId) {
                        db.getMediaSessionHolder().deleteSession(newSessionInfo.getId());
                    }
                    db.getMediaSessionHolder().save(newSessionInfo);
                    return Unit.INSTANCE;
                }
            }, true);
            // Assigned only after the blocking save has completed.
            playSessionInfo = newSessionInfo;
            action = LoadAction.Replace;
        }
        // In the trimmed case size minus index is at most 1, so a load always starts unless the
        // loader is already Loading.
        searchRadioIfNeeded(action);
        subscribeLoadMore();
        setState(PlaySessionState.PREPARED);

        PlayListInfo playList = playSessionInfo.getPlayList();
        List<PlayMediaInfo> list = collectWindow();
        PlayListContentChangedEvent event = new PlayListContentChangedEvent(sessionId, 0, playList.getCurrentIndex(), playList.getItems(), list);
        // Only a content event is sent here, unlike removeAt, which also sends shift and repeat
        // mode events.
        playSessionListeners.forEachListener(new ListCallback(event));
    }

    @Override
    public void release() {
        // The null checks cover a release made before any session was opened or any load was
        // started.
        if (loadMoreSubscription != null) {
            loadMoreSubscription.dispose();
        }
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }

    @Override
    public int getIndex(int position) {
        // Locks the playlist object, the same monitor that queryItem uses, so this lookup does not
        // interleave with its reads.
        synchronized (playSessionInfo.getPlayList()) {
            return playSessionInfo.getPlayList().findItemIndex(position, 1);
        }
    }

    @Override
    public boolean prepareItem(PlayMediaInfo playMediaInfo, boolean mediaChanged, boolean isPrepared) {
        boolean result;
        final PlayListInfo playList = playSessionInfo.getPlayList();
        // The index from before enqueue, so the event can report both the old and the new index.
        final int currentIndex = playList.getCurrentIndex();
        result = playSessionInfo.getPlayList().enqueue(playMediaInfo);
        // Signals the load-more stream after every enqueue; once subscribed, this runs
        // searchRadioIfNeeded(Append) on the scheduler, which loads only when the buffer is low.
        loadMoreSubject.onNext(true);

        // Built after enqueue, so playList.getCurrentIndex() is already the new index and
        // collectWindow shows the new neighbours.
        final PlayListIndexChangedEvent event = new PlayListIndexChangedEvent(
                getSessionId(),
                currentIndex,
                playList.getCurrentIndex(),
                playSessionInfo.getPlayList().size(),
                playMediaInfo,
                mediaChanged,
                collectWindow(),
                isPrepared
        );
        playSessionListeners.forEachListener(new PlayMediaCallback(event));
        
        // Non-blocking: listeners have already been notified, the index write runs later on the
        // scheduler, and a failure does not reach the caller.
        runInTransaction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                db.getMediaDao().updateCurrentIndex(playList.getPlayListId(), playList.getCurrentIndex());
                return Unit.INSTANCE;
            }
        }, false);
        return result;
    }

    @Override
    public int indexOfItem(int mode, List<PlayMediaInfo> mediaList) {
        int insertPosition;
        final PlayListInfo itemsInfo = playSessionInfo.getPlayList();
        PlayMediaInfo current = itemsInfo.getItemAt(itemsInfo.getCurrentIndex());
        // Mode 1 inserts right after the current item and mode 2 appends. With 5 items and current
        // index 1, mode 1 gives position 2 and mode 2 gives 5. Any other mode throws before the
        // list is touched.
        switch (mode) {
            case 1:
                insertPosition = itemsInfo.getCurrentIndex() + 1;
                break;
            case 2:
                insertPosition = itemsInfo.size();
                break;
            case 3:
                throw (new IllegalArgumentException("AppendMode.replace is not supported in addMedia!"));
            default:
                throw (new IllegalArgumentException("unknown mode: " + mode));
        }
    
        // Changes the in-memory list first; the blocking save then persists the whole session.
        itemsInfo.getItems().addAll(insertPosition, mediaList);
        runInTransaction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                db.getMediaSessionHolder().save(playSessionInfo);
                return Unit.INSTANCE;
            }
        }, true);
        // current was read before the insert; inserting after it never moves it, so indexOf
        // normally returns the unchanged current index.
        final PlayListContentChangedEvent event = new PlayListContentChangedEvent(
                getSessionId(),
                0,
                CollectionsKt.indexOf(itemsInfo.getItems(), current),
                itemsInfo.getItems(),
                collectWindow()
        );
        playSessionListeners.forEachListener(new AddMediaCallback(event));
        // Returns the position of the first inserted item.
        return insertPosition;
    }

    @Override
    public void setPlaylist(List<PlayMediaInfo> mediaList) {
        // Throws unconditionally, as clearAll does.
        throw (new RuntimeException("电台不支持修改列表"));
    }

    @Override
    public void clearAll() {
        throw (new RuntimeException("电台不支持清空列表"));
    }

    @Override
    public List<PlayMediaInfo> getPlaylist() {
        return playSessionInfo.getPlayList().getItems();
    }

    /**
     * Starts UNINITIALIZED; removeAt and insertItem move it through PREPARING to PREPARED.
     */
    private PlaySessionState state = PlaySessionState.UNINITIALIZED;

    public void setState(final PlaySessionState value) {
        // Setting the same state again sends nothing; otherwise each listener gets an event with
        // the previous state, the new state and requestedSessionId.
        if (state != value) {
            final PlaySessionState previous = state;
            state = value;
            playSessionListeners.forEachListener(new Function1<PlaySessionListener, Unit>() {
                @Override
                public Unit invoke(PlaySessionListener receiver) {
                    // A new event object is built for each listener.
                    PlaySessionStateEvent event = new PlaySessionStateEvent(requestedSessionId, previous, value, 0L, 8, null);
                    receiver.onPlaySessionStateChanged(event);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    private final EventDispatcher<PlaySessionListener> playSessionListeners;

    @Override
    public void addListener(PlaySessionListener playSessionListener) {
        playSessionListeners.register(playSessionListener);
    }

    @Override
    public void removeListener(PlaySessionListener playSessionListener) {
        playSessionListeners.unregister(playSessionListener);
    }

    /**
     * A separate dispatcher for loader progress, which startLoading feeds with beforeLoading,
     * onLoaded and onLoadingError.
     */
    private final EventDispatcher<Listener> loadListeners;

    public final EventDispatcher<Listener> getLoadListeners() {
        return loadListeners;
    }
    
    public final void refresh() {
        AppLogger.INSTANCE.info(TAG, "[refresh]");
        // Skips the buffer check and the Loading check of searchRadioIfNeeded, so it always starts
        // a Refresh load and cancels any load in flight; with no session the id passed is 0.
        startLoading(loaderProvider.invoke(getSessionId()), getSessionId(), LoadAction.Refresh);
    }
    
    public final void loadMore() {
        AppLogger.INSTANCE.info(TAG, "[loadMore]");
        // Only queues a signal; nothing loads until subscribeLoadMore has run, and even then only
        // if the buffer check in searchRadioIfNeeded allows it.
        loadMoreSubject.onNext(true);
    }
    
    private void subscribeLoadMore() {
        if (loadMoreSubscription == null) {
            // observeOn moves each signal onto the scheduler, so searchRadioIfNeeded and the start
            // of loading run there.
            loadMoreSubscription = loadMoreSubject.observeOn(scheduler).subscribe(new Consumer<Boolean>() {
                private final void onLoadMore(Boolean it) {
                    // The Boolean value is not used; every signal is treated as a request to
                    // append.
                    searchRadioIfNeeded(LoadAction.Append);
                }

                @Override
                public void accept(Boolean aBoolean) {
                    this.onLoadMore(aBoolean);
                }
            });
        }
    }
    
    private void searchRadioIfNeeded(LoadAction action) {
        AppLogger.INSTANCE.info(TAG, "[searchRadioIfNeeded] enter. action: " + action);
        
        // check if it is already has enough items to play
        int size = playSessionInfo.getPlayList().size();
        int index = playSessionInfo.getPlayList().getCurrentIndex();

        // For example, size 6 and index 2 give 4 > 3, so the buffer is enough with 3 items after
        // the current one; size 5 and index 2 give 3, so a load starts.
        if ((size - index > bufferSize)) {
            int remaining = size - (index + 1);
            StringBuilder sb = new StringBuilder();
            sb.append("[searchRadioIfNeeded] buffer is enough. id: ");
            sb.append(getSessionId());
            sb.append(", size: ");
            sb.append(size);
            sb.append(", index: ");
            sb.append(index);
            sb.append(", remaining: ");
            sb.append(remaining);
            AppLogger.INSTANCE.info(TAG, sb.toString());
        } else {
            final int sessionId = getSessionId();
            PlayMediaLoader loader = loaderProvider.invoke(sessionId);
            // A load already running for this loader is left alone rather than restarted; refresh
            // does not make this check.
            if (loader.getState() == PlayMediaLoader.LoadState.Loading) {
                AppLogger.INSTANCE.info(TAG, "[searchRadioIfNeeded] has been loading. id: " + getSessionId());
                return;
            }
            AppLogger.INSTANCE.info(TAG, "[searchRadioIfNeeded] start searching. id: " + sessionId + ", size: " + size + ", index: " + index);
    
            final LoadAction fAction = action;
            startLoading(loader, sessionId, fAction);
        }
    }

    private void startLoading(PlayMediaLoader loader, final int sessionId, final LoadAction action) {
        // Disposing the previous subscription means its response or error is never delivered.
        Disposable disposable = searchDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    
        // Load listeners hear beforeLoading before the request is subscribed.
        loadListeners.forEachListener(new BeforeLoadingCallback(sessionId));
        
        searchDisposable = loader.loadMore().subscribe(
                new Consumer<PlayMediaLoader.LoadResponse>() {
    
                    private final void onResponse(PlayMediaLoader.LoadResponse it) {
                        // Drops responses for a session that is no longer current, for example
                        // after insertItem has switched ids during a load.
                        if (sessionId == getSessionId()) {
                            AppLogger.INSTANCE.info(RadioPlaySessionControl.TAG, "[searchRadioIfNeeded] got resp: " + it.getList().size() + ". preload: " + it.isPreload());
        
                            final PlayMediaLoader.LoadResponse resp = it;
                            // The arranger changes playSessionInfo according to action, and the
                            // blocking save then persists it before anyone is notified.
                            arranger.arrange(action, resp, playSessionInfo, playbackControl);
                            runInTransaction(new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    db.getMediaSessionHolder().save(playSessionInfo);
                                    return Unit.INSTANCE;
                                }
                            }, true);
        
                            PlayListInfo current = playSessionInfo.getPlayList();
        
                            PlayListContentChangedEvent event = new PlayListContentChangedEvent(
                                    sessionId,
                                    0,
                                    current.getCurrentIndex(),
                                    current.getItems(),
                                    collectWindow()
                            );
                            // Session listeners get the content event first; the load listeners
                            // then get onLoaded with the response.
                            playSessionListeners.forEachListener(new LoadedMediaCallback(event));
                            getLoadListeners().forEachListener(new Function1<Listener, Unit>() {
                                
                                private void notifyListener(Listener listener) {
                                    listener.onLoaded(sessionId, resp);
                                }
    
                                @Override
                                public Unit invoke(Listener listener) {
                                    this.notifyListener(listener);
                                    return Unit.INSTANCE;
                                }
                            });
                        } else {
                            AppLogger.INSTANCE.info(RadioPlaySessionControl.TAG, "[searchRadioIfNeeded] id has been changed. resp: " + sessionId + ", session: " + getSessionId());
                            return;
        
                        }
                    }

                    @Override
                    public void accept(PlayMediaLoader.LoadResponse loadResponse) {
                        this.onResponse(loadResponse);
                    }
                },
                new Consumer<Throwable>() {
                    
                    private final void onError(final Throwable error) {
                        // The same session check as for responses; errors for a stale session are
                        // only logged.
                        if (sessionId == getSessionId()) {
                            AppLogger.INSTANCE.logError(RadioPlaySessionControl.TAG, error, "[searchRadioIfNeeded] got error");
                            getLoadListeners().forEachListener(new Function1<Listener, Unit>() {
                                
                                private void notifyListener(Listener listener) {
                                    listener.onLoadingError(sessionId, error);
                                }
        
                                @Override
                                public Unit invoke(Listener listener) {
                                    this.notifyListener(listener);
                                    return Unit.INSTANCE;
                                }
                            });
                        } else {
                            AppLogger.INSTANCE.logError(RadioPlaySessionControl.TAG, error, "[searchRadioIfNeeded] got error but id has been changed. resp: "
                                    + sessionId + ", session: " + getSessionId(), new Object[0]);
                        }
                    }

                    @Override
                    public void accept(Throwable throwable) {
                        this.onError(throwable);
                    }
                }
        );
        
    }
    
    private PlayMediaInfo queryItem(int index, int mode, boolean isTemporary) {
        // index is a direction, not a list position; mode is used only in case 0, where it is
        // passed to findItemIndex, and isTemporary only for -1 and 1.
        synchronized (playSessionInfo.getPlayList()) {
            PlayMediaInfo r;
            switch (index) {
                case -1:
                    r = playSessionInfo.getPlayList().getPreviousItem(isTemporary);
                    break;
                case 0:
                    r = playSessionInfo.getPlayList().getItemAt(playSessionInfo.getPlayList().findItemIndex(index, mode));
                    break;
                case 1:
                    r = playSessionInfo.getPlayList().getNextItem(isTemporary);
                    break;
                default:
                    throw new IllegalArgumentException("unsupported direction: " + index);
            }
            return r;
        }
    }
    
    private List<PlayMediaInfo> collectWindow() {
        // collect info
        PlayMediaInfo previous = queryItem(-1, 1, true);
        PlayMediaInfo current = queryItem(0, 1, true);
        PlayMediaInfo next = queryItem(1, 1, true);
        // Always three entries, previous, current and next, in that order; an entry is null
        // wherever the playlist getter returns null.
        return CollectionsKt.listOf(new PlayMediaInfo[]{previous, current, next});
    }
    
    private final PlaySessionInfo createPlaySessionInfo(int requestedSessionId) {
        // Builds a session for the given id that is not yet stored; each caller saves it inside a
        // transaction.
        return new PlaySessionInfo(requestedSessionId, null, 2, null);
    }
    
    private void runInTransaction(final Function0<Unit> block, boolean blocking) {
        // fromCallable defers the work until subscription, and subscribeOn runs it on the
        // scheduler.
        io.reactivex.Completable w = io.reactivex.Completable.fromCallable(new Callable<Unit>() {
            
            private final void runTransaction() {
                try {
                    // The transaction is marked successful only if block returns normally;
                    // endTransaction in finally closes it either way, so an exception leaves the
                    // changes uncommitted.
                    db.beginTransaction();
                    block.invoke();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            public Unit call() {
                this.runTransaction();
                return Unit.INSTANCE;
            }
        }).subscribeOn(scheduler);
        if (blocking) {
            // Waits for completion and rethrows any failure to the caller.
            w.blockingAwait();
        } else {
            // Fire and forget: the caller continues at once, the returned Disposable is discarded,
            // and no error consumer is given.
            w.subscribe();
        }
    }
    
    /**
     * Called from startLoading; each callback carries the session id the load was started for.
     */
    public interface Listener {
        void onLoaded(int sessionId, PlayMediaLoader.LoadResponse response);
        void beforeLoading(int sessionId);
        void onLoadingError(int sessionId, Throwable error);
    }
    
    private int bufferSize;
    
    /**
     * Has no members beyond its constructors; the static Companion field holds its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    
    /**
     * Passed to the arranger with each response: Append comes from load-more signals, Refresh from
     * removeAt, refresh and insertItem on an existing session, and Replace from insertItem when no
     * session existed.
     */
    public enum LoadAction {
        Append,
        Refresh,
        Replace
    }

    public static final Companion Companion = new Companion(null);
}
