/*
 * Runs a radio-style play session, where the playlist is filled by loading more media from a
 * per-session loader instead of being edited by the user. initSession or seek sets up the current
 * PlaySessionInfo and stores it in the database. It then starts a search and subscribes a daemon
 * to searchSignal, which asks for more media whenever the list runs low. Each load response is
 * merged into the list by the arranger, saved, and announced to session listeners and radio
 * listeners. Responses for a session id that is no longer current are dropped.
 */
package com.tencent.blackkey.media.radio;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.json.Event;
import com.tencent.blackkey.media.persistence.MediaPlayDatabase;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.concurrent.Callable;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.playback.IPlaybackControl;
import dordara.paradox.modules.media.session.IPlaySessionControl;
import dordara.paradox.modules.media.session.PlaySessionListener;
import dordara.paradox.modules.media.session.PlaySessionState;

public final class RadioPlaySessionControl implements IPlaySessionControl {
    /**
     * Maps a session id to the loader that supplies media for that session; it is looked up again
     * on every search, so a new id gets its own loader.
     */
    private final Function1<Long, PlayMediaLoader> getLoader;
    private final IPlaybackControl playbackControl;
    private final PlayListArranger arranger;
    private final MediaPlayDatabase db;
    private final Scheduler scheduler;
    /**
     * Radio-specific observers, told before each load and on its success or failure.
     */
    private final Event<Listener> radioListener = new Event<>();
    /**
     * The load currently in flight; doSearchRadio disposes it before starting a new one, so at
     * most one load is tracked.
     */
    private Disposable searching;
    private final Event<PlaySessionListener> listeners = new Event<>();
    private PlaySessionInfo playSessionInfo;
    /**
     * Set at the start of initSession and seek, before playSessionInfo is replaced, and used as
     * the id in state-change events.
     */
    private long workingSessionId;
    private PlaySessionState playState;
    /**
     * Each emission asks the daemon to top up the list; as a BehaviorSubject it replays its latest
     * value to the daemon when the daemon subscribes.
     */
    private final BehaviorSubject<Boolean> searchSignal;
    private Disposable radioLoadingDaemon;
    /**
     * Threshold for top-up: a search runs only while size minus index is at most this value.
     */
    private int radioBufferSize;
    public static final RadioPlaySessionControl.Companion Companion = new RadioPlaySessionControl.Companion();

    public final Event<RadioPlaySessionControl.Listener> getRadioListener() {
        return this.radioListener;
    }

    /**
     * Goes straight to doSearchRadio with Refresh, skipping the buffer check and the loader-state
     * check, and cancels any load already in flight.
     */
    public final void refreshNow() {
        AppLogger.INSTANCE.i("RadioPlaySessionControl", "[refresh]");
        this.doSearchRadio(this.getLoader.invoke(this.getSessionId()), this.getSessionId(),
                RadioPlaySessionControl.ActionAfterSearch.Refresh);
    }

    /**
     * Only emits a signal; the daemon on the scheduler then decides whether the buffer is low
     * enough to append more.
     */
    public final void requestLoadMore() {
        AppLogger.INSTANCE.i("RadioPlaySessionControl", "[loadMore]");
        this.searchSignal.onNext(true);
    }

    @Override
    public int getIndex(int index) {
        int relativeIndex;
        // Locks the play list as doGet does, so index math does not interleave with other locked
        // readers; the given index is passed as the direction with a distance of one.
        synchronized(this.playSessionInfo.getPlayListInfo()) {
            relativeIndex = this.playSessionInfo.getPlayListInfo().getRelativeIndex(index, 1);
        }

        return relativeIndex;
    }

    @Override
    public PlayMediaInfo getRelative(int direction) {
        return this.getRelative(direction, 1);
    }

    @Override
    public PlayMediaInfo getRelative(int direction, int distance) {
        // Looping is off here, unlike getPartialList; distance only matters for direction 0, since
        // the previous and next cases call getPrevious and getNext directly.
        return this.doGet(direction, distance, false);
    }

    @Override
    public boolean addMedia(PlayMediaInfo playMediaInfo, boolean toNext, boolean play) {
        final PlayListInfo playListInfo = this.playSessionInfo.getPlayListInfo();
        // Kept so the index event can carry the index from before and after the add.
        int oldIndex = playListInfo.getIndex();
        boolean result = this.playSessionInfo.getPlayListInfo().addMedia(playMediaInfo);
        // Adding media may move the index, so the daemon is asked to check the buffer again.
        this.searchSignal.onNext(true);
        final PlayListIndexChangedEvent event = new PlayListIndexChangedEvent(this.getSessionId(), oldIndex, playListInfo.getIndex(), this.playSessionInfo.getPlayListInfo().size(), playMediaInfo, toNext, this.getPartialList(), play);
        this.listeners.fire(new Function1<PlaySessionListener, Unit>() {
            @Override
            public Unit invoke(PlaySessionListener receiver) {
                receiver.onPlayListIndexChanged(event);
                return Unit.INSTANCE;
            }
        });
        // Only the index is written, without blocking, so the caller returns before the row is
        // updated.
        this.invokeDbAction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                db.getPlayListDao().updateIndex(playListInfo.getId(), playListInfo.getIndex());
                return Unit.INSTANCE;
            }
        }, false);
        return result;
    }

    @Override
    public int addMedia(int mode, List<PlayMediaInfo> mediaList) {
        PlayListInfo playListInfo = this.playSessionInfo.getPlayListInfo();
        // Captured before the insert so its new position can be found afterwards.
        PlayMediaInfo current = playListInfo.getMediaAt(playListInfo.getIndex());
        // mode 1 inserts after the current item, mode 2 appends to the end, mode 3 (replace) is rejected
        int position;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    throw new IllegalArgumentException("unknown mode: " + mode);
                }
                throw new IllegalArgumentException("AppendMode.replace is not supported in addMedia!");
            }
            position = playListInfo.size();
        } else {
            position = playListInfo.getIndex() + 1;
        }
        // Example: index 2 with mode 1 gives position 3, so the new items sit right after the
        // current one and the current item stays at 2.
        playListInfo.getMediaList().addAll(position, mediaList);
        // Blocking save, so the stored list matches memory before listeners are told.
        this.invokeDbAction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                db.getPlayListArranger().save(playSessionInfo);
                return Unit.INSTANCE;
            }
        }, true);
        // The reported index is wherever the previous current item now is, found by identity
        // search; it is -1 if there was no current item.
        final PlayListContentChangedEvent event = new PlayListContentChangedEvent(this.getSessionId(), 0, CollectionsKt.indexOf(playListInfo.getMediaList(), current), playListInfo.getMediaList(), this.getPartialList());
        this.listeners.fire(new Function1<PlaySessionListener, Unit>() {
            @Override
            public Unit invoke(PlaySessionListener receiver) {
                receiver.onPlayListContentChanged(event);
                return Unit.INSTANCE;
            }
        });
        // Returns the insert position, not a count or success flag.
        return position;
    }

    @Override
    public void setMedia(List<PlayMediaInfo> mediaList) {
        // The radio list is built only by loads, so replacing it always throws.
        throw new RuntimeException("电台不支持修改列表");
    }

    @Override
    public void clearAll() {
        // Always throws, for the same reason as setMedia.
        throw new RuntimeException("电台不支持清空列表");
    }

    @Override
    public List<PlayMediaInfo> getMediaList() {
        return this.playSessionInfo.getPlayListInfo().getMediaList();
    }

    /**
     * The mode is fixed for radio; the value passed in is ignored.
     */
    @Override
    public void setRepeatMode(int repeatMode) {
    }

    @Override
    public int getRepeatMode() {
        // Constant, whatever was passed to setRepeatMode.
        return 3;
    }

    @Override
    public void setShiftMode(int shiftMode) {
    }

    @Override
    public int getShiftMode() {
        // Constant, whatever was passed to setShiftMode.
        return 2;
    }

    /**
     * Listeners hear only real transitions; setting the same state twice fires nothing.
     */
    public void setPlayState(final PlaySessionState value) {
        final PlaySessionState oldState = this.playState;
        if(oldState != value) {
            this.playState = value;
            this.listeners.fire(new Function1<PlaySessionListener, Unit>() {
                @Override
                public Unit invoke(PlaySessionListener receiver) {
                    // Built inside the callback, so each listener gets its own event and reads
                    // workingSessionId at firing time.
                    PlaySessionStateEvent event = new PlaySessionStateEvent(workingSessionId, oldState, value, 0L, 8, null);
                    receiver.onPlaySessionStateChanged(event);
                    return Unit.INSTANCE;
                }
            });
        }

    }

    @Override
    public void addSessionListener(PlaySessionListener playSessionListener) {
        this.listeners.register(playSessionListener);
    }

    @Override
    public void removeSessionListener(PlaySessionListener playSessionListener) {
        this.listeners.unregister(playSessionListener);
    }

    @Override
    public long getSessionId() {
        // Zero means no session yet; initSession rejects zero and seek ignores it, so zero never
        // names a real session.
        return this.playSessionInfo != null?this.playSessionInfo.getId():0L;
    }

    @Override
    public PlaySessionInfo.Statistics getStatistics() {
        return this.playSessionInfo.getStatistics();
    }

    private final void observeSearchSignal() {
        // Subscribes at most once; later initSession or seek calls reuse the same daemon.
        if(this.radioLoadingDaemon == null) {
            this.radioLoadingDaemon = this.searchSignal.observeOn(this.scheduler).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean it) {
                    // Every signal is handled as an Append, whatever value it carries.
                    searchAndAppendRadioIfNeeded(RadioPlaySessionControl.ActionAfterSearch.Append);
                }
            });
        }

    }

    /**
     * Both initSession and seek call this directly with their own action; the daemon calls it with
     * Append.
     */
    private final void searchAndAppendRadioIfNeeded(final RadioPlaySessionControl.ActionAfterSearch action) {
        AppLogger.INSTANCE.i("RadioPlaySessionControl", "[searchRadioIfNeeded] enter. action: " + action);
        int size = this.playSessionInfo.getPlayListInfo().size();
        int index = this.playSessionInfo.getPlayListInfo().getIndex();
        // Example with a buffer of 3: size 10 and index 5 leaves 5, which is above 3, so it
        // returns; size 8 and index 5 leaves 3, so loading goes on.
        if(size - index > this.radioBufferSize) {
            AppLogger.INSTANCE.i("RadioPlaySessionControl", "[searchRadioIfNeeded] buffer is enough. id: " + this.getSessionId() + ", size: " + size + ", index: " + index + ", remaining: " + (size - index - 1));
            return;
        }

        long id = this.getSessionId();
        PlayMediaLoader loader = this.getLoader.invoke(id);
        // Avoids a second request while the session's loader reports it is still loading.
        if(loader.getState() == PlayMediaLoader.State.Loading) {
            AppLogger.INSTANCE.i("RadioPlaySessionControl", "[searchRadioIfNeeded] has been loading. id: " + this.getSessionId());
            return;
        }

        AppLogger.INSTANCE.i("RadioPlaySessionControl", "[searchRadioIfNeeded] start searching. id: " + id + ", size: " + size + ", index: " + index);
        this.doSearchRadio(loader, id, action);
    }

    /**
     * Synchronized so that disposing the old load and storing the new Disposable happen together
     * when called from more than one thread.
     */
    private final synchronized void doSearchRadio(final PlayMediaLoader radio, final long id, final RadioPlaySessionControl.ActionAfterSearch action) {
        // Cancels the previous load so a late reply from it cannot be applied after this one
        // starts.
        Disposable previous = this.searching;
        if(previous != null) {
            previous.dispose();
        }

        this.radioListener.fire(new Function1<RadioPlaySessionControl.Listener, Unit>() {
            @Override
            public Unit invoke(RadioPlaySessionControl.Listener receiver) {
                receiver.beforeLoading(id);
                return Unit.INSTANCE;
            }
        });
        this.searching = radio.load().subscribe(new Consumer<PlayMediaLoader.Response>() {
            @Override
            public void accept(final PlayMediaLoader.Response it) {
                // The session may have changed while loading; a reply for an old id is only
                // logged, so it cannot change the current list.
                if(id == getSessionId()) {
                    AppLogger.INSTANCE.i("RadioPlaySessionControl", "[searchRadioIfNeeded] got resp: " + it.getMediaList().size() + ". preload: " + it.getPreload());
                    // The action decides how the reply is merged: Replace for a new session,
                    // Refresh after re-init, seek or refreshNow, and Append from the daemon.
                    arranger.arrange(action, it, playSessionInfo, playbackControl);
                    // Saved before the content event fires, so listeners that read the database
                    // see the merged list.
                    invokeDbAction(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            db.getPlayListArranger().save(playSessionInfo);
                            return Unit.INSTANCE;
                        }
                    }, true);
                    PlayListInfo playListInfo = playSessionInfo.getPlayListInfo();
                    final PlayListContentChangedEvent event = new PlayListContentChangedEvent(id, 0, playListInfo.getIndex(), playListInfo.getMediaList(), getPartialList());
                    listeners.fire(new Function1<PlaySessionListener, Unit>() {
                        @Override
                        public Unit invoke(PlaySessionListener receiver) {
                            receiver.onPlayListContentChanged(event);
                            return Unit.INSTANCE;
                        }
                    });
                    getRadioListener().fire(new Function1<RadioPlaySessionControl.Listener, Unit>() {
                        @Override
                        public Unit invoke(RadioPlaySessionControl.Listener receiver) {
                            receiver.onLoaded(id, it);
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    AppLogger.INSTANCE.i("RadioPlaySessionControl", "[searchRadioIfNeeded] id has been changed. resp: " + id + ", session: " + getSessionId());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable it) {
                // Errors for an old session are only logged, with no listener call.
                if(id == getSessionId()) {
                    AppLogger.INSTANCE.e("RadioPlaySessionControl", it, "[searchRadioIfNeeded] got error");
                    getRadioListener().fire(new Function1<RadioPlaySessionControl.Listener, Unit>() {
                        @Override
                        public Unit invoke(RadioPlaySessionControl.Listener receiver) {
                            receiver.onLoadingError(id, it);
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    AppLogger.INSTANCE.e("RadioPlaySessionControl", it, "[searchRadioIfNeeded] got error but id has been changed. resp: " + id + ", session: " + getSessionId(), new Object[0]);
                }

            }
        });
    }

    /**
     * Locks the play list so a read does not interleave with other callers that lock it here or in
     * getIndex.
     */
    private final PlayMediaInfo doGet(int direction, int distance, boolean loop) {
        PlayListInfo playListInfo = this.playSessionInfo.getPlayListInfo();
        synchronized(playListInfo) {
            PlayMediaInfo media;
            switch(direction) {
            case -1:
                media = playListInfo.getPrevious(loop);
                break;
            case 0:
                // The direction here is always 0, so getRelativeIndex gets 0 and the distance.
                media = playListInfo.getMediaAt(playListInfo.getRelativeIndex(direction, distance));
                break;
            case 1:
                media = playListInfo.getNext(loop);
                break;
            default:
                throw new IllegalArgumentException("unsupported direction: " + direction);
            }

            return media;
        }
    }

    /**
     * Previous, current and next, with looping on; its entries come straight from the PlayListInfo
     * lookups.
     */
    private final List<PlayMediaInfo> getPartialList() {
        PlayMediaInfo previous = this.doGet(-1, 1, true);
        return CollectionsKt.listOf(new PlayMediaInfo[]{previous, this.doGet(0, 1, true), this.doGet(1, 1, true)});
    }

    private final PlaySessionInfo createSession(long id) {
        return new PlaySessionInfo(id, null, 2, null);
    }

    /**
     * Runs the action inside a database transaction on the scheduler; blocking waits for it to
     * finish, otherwise the work is started and not awaited.
     */
    private final void invokeDbAction(final Function0<Unit> action0, boolean blocking) {
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            public final void runAction() {
                try {
                    // Success is marked only if the action returns normally; endTransaction runs
                    // in finally either way, so a throwing action leaves the transaction unmarked.
                    db.beginTransaction();
                    action0.invoke();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            public Object call() {
                this.runAction();
                return Unit.INSTANCE;
            }
        }).subscribeOn(this.scheduler);
        if(blocking) {
            completable.blockingAwait();
        } else {
            // The Completable is subscribed with no error consumer.
            completable.subscribe();
        }

    }

    public RadioPlaySessionControl(Function1<? super Long, ? extends PlayMediaLoader> getLoader, IPlaybackControl playbackControl, PlayListArranger arranger, MediaPlayDatabase db, Scheduler scheduler) {
        // The cast narrows the wildcard type of the function; it is only ever called with a Long
        // and its result used as a PlayMediaLoader.
        this.getLoader = (Function1<Long, PlayMediaLoader>) getLoader;
        this.playbackControl = playbackControl;
        this.arranger = arranger;
        this.db = db;
        this.scheduler = scheduler;
        this.searchSignal = BehaviorSubject.create();
        // The top-up threshold starts at 3 and is not changed anywhere in this class.
        this.radioBufferSize = 3;
        this.playState = PlaySessionState.UNINITIALIZED;
    }

    @Override
    public void initSession(final long id, PlayListInfo playListInfo, PlaySessionInfo.Statistics statistics) {
        // Zero is the "no session" value of getSessionId, so it cannot be used as a real id.
        if(id == 0L) {
            throw new IllegalArgumentException("sessionId can't be zero!");
        } else {
            // Read before any change so the code can tell whether the session id is changing.
            final long oldId = this.getSessionId();
            this.workingSessionId = id;
            this.setPlayState(PlaySessionState.PREPARING);
            RadioPlaySessionControl.ActionAfterSearch action;
            if(this.playSessionInfo != null) {
                this.playSessionInfo.getStatistics().copyFrom(statistics);
                PlayListInfo currentList = this.playSessionInfo.getPlayListInfo();
                // Re-initialising keeps only the media that was current; everything else is
                // dropped and it becomes index 0. An empty list stays empty.
                PlayMediaInfo prevMedia = currentList.getMediaAt(currentList.getIndex());
                currentList.getMediaList().clear();
                if(prevMedia != null) {
                    currentList.getMediaList().add(prevMedia);
                }

                currentList.setIndex(0);
                // A new id gets a fresh PlaySessionInfo holding the kept media, so the old object
                // is not reused under a new id.
                if(oldId != id) {
                    PlaySessionInfo renamed = this.createSession(id);
                    renamed.getStatistics().copyFrom(statistics);
                    renamed.getPlayListInfo().getMediaList().addAll(currentList.getMediaList());
                    renamed.getPlayListInfo().setIndex(0);
                    this.playSessionInfo = renamed;
                }
                // Runs after playSessionInfo may have been replaced, so on an id change it deletes
                // any stored row for the new id before saving; it blocks so the row exists before
                // the search starts.
                this.invokeDbAction(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if(oldId != id) {
                            db.getPlayListArranger().deleteById(playSessionInfo.getId());
                        }

                        db.getPlayListArranger().save(playSessionInfo);
                        return Unit.INSTANCE;
                    }
                }, true);
                // A list that already exists is refreshed rather than replaced.
                action = RadioPlaySessionControl.ActionAfterSearch.Refresh;
            } else {
                // The first session gets an empty list; the blocking save finishes before it
                // becomes the current session.
                final PlaySessionInfo newSession = this.createSession(id);
                newSession.getStatistics().copyFrom(statistics);
                this.invokeDbAction(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if(oldId != id) {
                            db.getPlayListArranger().deleteById(newSession.getId());
                        }

                        db.getPlayListArranger().save(newSession);
                        return Unit.INSTANCE;
                    }
                }, true);
                this.playSessionInfo = newSession;
                action = RadioPlaySessionControl.ActionAfterSearch.Replace;
            }

            // The search runs before the daemon subscribes; any signal replayed to the daemon then
            // finds the loader busy or the buffer full.
            this.searchAndAppendRadioIfNeeded(action);
            this.observeSearchSignal();
            // PREPARED is set once the search has been started, not when it finishes; a reply
            // arrives later as a separate content event.
            this.setPlayState(PlaySessionState.PREPARED);
            PlayListInfo currentList = this.playSessionInfo.getPlayListInfo();
            final PlayListContentChangedEvent event = new PlayListContentChangedEvent(id, 0, currentList.getIndex(), currentList.getMediaList(), this.getPartialList());
            this.listeners.fire(new Function1<PlaySessionListener, Unit>() {
                @Override
                public Unit invoke(PlaySessionListener receiver) {
                    receiver.onPlayListContentChanged(event);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void seek(final long sessionId) {
        // A zero id is ignored silently, with no state change or event.
        if(sessionId != 0L) {
            this.workingSessionId = sessionId;
            this.setPlayState(PlaySessionState.PREPARING);
            this.invokeDbAction(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Runs as a blocking transaction, so playSessionInfo is already set when this
                    // call returns; a missing stored session is created and saved.
                    PlaySessionInfo info = db.getPlayListArranger().getSessionInfo(sessionId, 3);
                    if(info == null) {
                        info = createSession(sessionId);
                        db.getPlayListArranger().save(info);
                    }

                    playSessionInfo = info;
                    return Unit.INSTANCE;
                }
            }, true);
            // A session read back from storage is always refreshed from its loader.
            this.searchAndAppendRadioIfNeeded(RadioPlaySessionControl.ActionAfterSearch.Refresh);
            this.observeSearchSignal();
            this.setPlayState(PlaySessionState.PREPARED);
            PlayListInfo playListInfo = this.playSessionInfo.getPlayListInfo();
            List<PlayMediaInfo> partialList = this.getPartialList();
            final PlayListContentChangedEvent event = new PlayListContentChangedEvent(sessionId, 0, playListInfo.getIndex(), playListInfo.getMediaList(), partialList);
            // Old and new modes are the same value, so listeners are only re-synced with the
            // restored session's modes, not told of a change.
            final PlayListShiftModeChangedEvent shiftModeEvent = new PlayListShiftModeChangedEvent(sessionId, this.playSessionInfo.getShiftMode(), this.playSessionInfo.getShiftMode(), partialList, 0L, 16, null);
            final PlayListRepeatModeChangedEvent repeatModeEvent = new PlayListRepeatModeChangedEvent(sessionId, this.playSessionInfo.getRepeatMode(), this.playSessionInfo.getRepeatMode(), 0L, 8, null);
            this.listeners.fire(new Function1<PlaySessionListener, Unit>() {
                @Override
                public Unit invoke(PlaySessionListener receiver) {
                    receiver.onPlayListContentChanged(event);
                    receiver.onPlayListShiftModeChanged(shiftModeEvent);
                    receiver.onPlayListRepeatModeChanged(repeatModeEvent);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void release() {
        Disposable radioLoadingDaemon = this.radioLoadingDaemon;
        if(radioLoadingDaemon != null) {
            radioLoadingDaemon.dispose();
        }

        Disposable searching = this.searching;
        if(searching != null) {
            searching.dispose();
        }

    }

    /**
     * Holds no members and cannot be created from outside; it exists only as the Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Each method gets the session id the load was started for, so an observer can match replies
     * to sessions.
     */
    public interface Listener {
        void beforeLoading(long id);

        void onLoaded(long id, PlayMediaLoader.Response resp);

        void onLoadingError(long id, Throwable e);
    }

    /**
     * Tells the arranger how to merge a load reply into the current list.
     */
    public enum ActionAfterSearch {
        Append,
        Refresh,
        Replace;
    }
}
