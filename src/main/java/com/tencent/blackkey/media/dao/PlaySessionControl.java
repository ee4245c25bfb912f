/*
 * Keeps one playback session (its playlist, current index, repeat and shift modes and statistics)
 * in memory, mirrors changes to MediaPlayDatabase and announces them as events to registered
 * PlaySessionListeners. Either seek with a nonzero id (load or create the stored session) or
 * initSession (create a new one) must run first; until then playSessionInfo is null, so anything
 * that reaches getPlayList fails. Mutators change the in-memory PlayListInfo, notify listeners and
 * persist through invokeDbAction. invokeDbAction wraps each write in a transaction on the given
 * Scheduler and either waits for it or sends its errors to listeners' onError. Lifecycle changes
 * between UNINITIALIZED, PREPARING and PREPARED go through setPlayState, which reports them as
 * state events.
 */
package com.tencent.blackkey.media.dao;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.persistence.MediaPlayDatabase;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.session.IPlaySessionControl;
import dordara.paradox.modules.media.session.PlaySessionListener;
import dordara.paradox.modules.media.session.PlaySessionState;

public final class PlaySessionControl implements IPlaySessionControl {
    private final String TAG = "PlaySessionControl";
    private final MediaPlayDatabase mediaPlayDatabase;
    private final Scheduler scheduler;

    /**
     * Copy-on-write, so each notification loop iterates a snapshot: a listener added or removed
     * during delivery does not disturb the loop or throw ConcurrentModificationException, and the
     * error callbacks of background writes can iterate it from the scheduler thread.
     */
    @NotNull
    private final CopyOnWriteArrayList<PlaySessionListener> playSessionListeners;

    /**
     * Null until seek with a nonzero id or initSession assigns it; getPlayList and getStatistics
     * dereference it directly, while getSessionId, getRepeatMode and getShiftMode fall back to 0,
     * 0 and 1.
     */
    private PlaySessionInfo playSessionInfo;

    /**
     * Starts UNINITIALIZED and is changed only through setPlayState, so every change passes its
     * equality check and notification.
     */
    private PlaySessionState playState;

    @NotNull
    private PlayListInfo getPlayList() {
        return playSessionInfo.getPlayList();
    }

    @NotNull
    @Override
    public PlaySessionInfo.Statistics getStatistics() {
        return this.playSessionInfo.getStatistics();
    }

    // 回调方法中的 workingSessionId
    private long workingSessionId;

    public PlaySessionControl(MediaPlayDatabase db, Scheduler scheduler) {
        this.mediaPlayDatabase = db;
        this.scheduler = scheduler;
        this.playSessionListeners = new CopyOnWriteArrayList<>();
        this.playState = PlaySessionState.UNINITIALIZED;
    }

    @Override
    public long getSessionId() {
        return (playSessionInfo != null) ? playSessionInfo.getId() : 0;
    }

    /**
     * Notifies only on a real change, so setting the current state again is silent; the old value
     * is kept so the event carries both.
     */
    public void setPlayState(@NotNull PlaySessionState value) {
        if (value != playState) {
            PlaySessionState old = playState;
            playState = value;
            notifyPlayStateChanged(old, playState);
        }
    }

    @Override
    public void seek(long sessionId) {
        AppLogger.logger.i(TAG, "[initiate] enter. id: " + sessionId);

        // Recorded before the read so the PREPARING event already carries the requested id, even
        // while playSessionInfo still holds the previous session.
        this.workingSessionId = sessionId;
        setPlayState(PlaySessionState.PREPARING);

        // With id 0 nothing is read or emitted and the state stays PREPARING; any previous
        // playSessionInfo remains in place.
        if (sessionId != 0) {
            // Blocking, so playSessionInfo is assigned on the scheduler thread before this thread
            // moves on to PREPARED and the events; a failed read is rethrown here and the state
            // stays PREPARING.
            invokeDbAction(() -> {
                AppLogger.logger.d(TAG, "[initiate] reading session from db...");
                // 第二个参数取默认值
                PlaySessionInfo info = mediaPlayDatabase.mediaPlayDao().getPlaySession(sessionId, 0);
                // A missing row is replaced by a fresh session, inserted in the same transaction
                // as the read.
                if (info == null) {
                    info = buildSessionInfo(sessionId);
                    AppLogger.logger.i(TAG, "[initiate] not session from db. creating a default one...");
                    mediaPlayDatabase.mediaPlayDao().insertPlaySession(info);
                    AppLogger.logger.i(TAG, "[initiate] default session have saved to db.");
                } else {
                    AppLogger.logger.i(TAG, "[initiate] got session from db: " + info);
                }
                this.playSessionInfo = info;
                return Unit.INSTANCE;
            }, true);
            setPlayState(PlaySessionState.PREPARED);

            List<PlayMediaInfo> mediaList = getNeighborMedia();
            PlayListContentChangedEvent playListContentChanged = new PlayListContentChangedEvent(sessionId,0, getPlayList().getIndex(), getPlayList().getMediaList(), mediaList);
            // Old and new modes are the same value: these events announce the loaded modes rather
            // than a change, letting listeners sync after a seek.
            PlayListShiftModeChangedEvent playListShiftModeChanged = new PlayListShiftModeChangedEvent(sessionId, playSessionInfo.getShiftMode(), playSessionInfo.getShiftMode(), mediaList, 0L, 16, null);
            PlayListRepeatModeChangedEvent playListRepeatModeChanged = new PlayListRepeatModeChangedEvent(playSessionInfo.getId(), playSessionInfo.getRepeatMode(), playSessionInfo.getRepeatMode(), 0L, 8, null);

            // Each listener receives all three events in this order before the next listener gets
            // any.
            for (PlaySessionListener listener : playSessionListeners) {
                listener.onPlayListContentChanged(playListContentChanged);
                listener.onPlayListShiftModeChanged(playListShiftModeChanged);
                listener.onPlayListRepeatModeChanged(playListRepeatModeChanged);
            }
        }
    }

    @Override
    public void initSession(long sessionId, PlayListInfo playListInfo, PlaySessionInfo.Statistics statistics) {
        // 0 is the id seek treats as no session, so it is rejected here.
        if (sessionId == 0) {
            throw new IllegalArgumentException("sessionId can't be zero!");
        }

        this.workingSessionId = sessionId;
        setPlayState(PlaySessionState.PREPARING);

        // A fresh session, not one read from storage; the caller's statistics are merged into its
        // new Statistics object.
        PlaySessionInfo playSessionInfo = buildSessionInfo(sessionId);
        playSessionInfo.getStatistics().merge(statistics);

        // Inserted before the field is assigned and before setPlayList, which deletes and
        // reinserts this row with the playlist attached.
        invokeDbAction(() -> {
            mediaPlayDatabase.mediaPlayDao().insertPlaySession(playSessionInfo);
            return Unit.INSTANCE;
        }, true);

        this.playSessionInfo = playSessionInfo;
        // Passes the session's own modes, so no shift event can fire (old equals new), and a
        // repeat event fires only if that mode is nonzero, with equal old and new values.
        setPlayList(playListInfo, this.playSessionInfo.getRepeatMode(), this.playSessionInfo.getShiftMode());
        setPlayState(PlaySessionState.PREPARED);
    }

    @Override
    public void release() {
        // Listeners are cleared first, so the UNINITIALIZED transition is delivered to nobody; the
        // session data and workingSessionId are kept.
        playSessionListeners.clear();
        setPlayState(PlaySessionState.UNINITIALIZED);
    }

    @Override
    public void addSessionListener(@NotNull PlaySessionListener playSessionListener) {
        // The equality check keeps a listener from being registered, and so notified, twice.
        if (playSessionListeners.contains(playSessionListener))
            return;
        playSessionListeners.add(playSessionListener);
    }

    @Override
    public void removeSessionListener(@NotNull PlaySessionListener playSessionListener) {
        playSessionListeners.remove(playSessionListener);
    }

    private boolean containsMedia(@NotNull PlayMediaInfo playMediaInfo) {
        return getPlayList().contains(playMediaInfo);
    }

    /**
     * Makes playMediaInfo the current item and returns whether the playlist already contained it
     * (by equals). Items flagged nextPlay are moved to sit directly after it, keeping their
     * relative order; e.g. [A, B*, C, D*] with C selected becomes [A, C, B, D] at index 1. Without
     * flagged items only the index changes. If the media is absent, indexOf yields -1, which
     * becomes the index.
     */
    @Override
    public boolean addMedia(@NotNull PlayMediaInfo playMediaInfo, boolean byUser, boolean play) {
        AppLogger.logger.info(TAG, "[updateIndex] entered");
        // Captured before any reordering so the index event reports the position the playlist had
        // on entry.
        int oldIndex = getPlayList().getIndex();
        boolean result = containsMedia(playMediaInfo);

        // 取消当前媒体的“下一首播放”标记
        PlayMediaInfo prevSelected = null;
        // Matched by id, while contains and indexOf use equals; only the first entry sharing the
        // id is unflagged, so that entry is not moved along with the queue.
        for (PlayMediaInfo f : getPlayList().getMediaList()) {
            if (f.getId() == playMediaInfo.getId()) {
                prevSelected = f;
                break;
            }
        }
        if (prevSelected != null) {
            prevSelected.setNextPlay(false);
        }

        List<PlayMediaInfo> nexts = new ArrayList<>();
        for (PlayMediaInfo media : getPlayList().getMediaList()) {
            if (media.isNextPlay()) {
                nexts.add(media);
            }
        }

        if (!nexts.isEmpty()) {
            // Removing the queued items first lets indexOf find the selected item's position in
            // the shortened list, and the queue is reinserted just after it; with index -1 the
            // queue would go to the front.
            getPlayList().getMediaList().removeAll(nexts);
            getPlayList().setIndex(getPlayList().getMediaList().indexOf(playMediaInfo));
            getPlayList().getMediaList().addAll(getPlayList().getIndex() + 1, nexts);

            final PlayListContentChangedEvent playListContentChanged = new PlayListContentChangedEvent(
                    getSessionId(),
                    0,
                    getPlayList().getIndex(),
                    getPlayList().getMediaList(),
                    getNeighborMedia()
            );

            for (PlaySessionListener listener : playSessionListeners) {
                listener.onPlayListContentChanged(playListContentChanged);
            }

            // Sent after the content event so listeners see the new order before the new index;
            // both use the reordered positions.
            PlayListIndexChangedEvent playListIndexEvent
                    = new PlayListIndexChangedEvent(getSessionId(), oldIndex, getPlayList().getIndex(), getPlayList().size(),
                    playMediaInfo, byUser, getNeighborMedia(), play);
            for (PlaySessionListener listener : playSessionListeners) {
                listener.onPlayListIndexChanged(playListIndexEvent);
            }

            // Blocking: listeners are notified before the playlist is stored, and a failed
            // save surfaces in the caller.
            invokeDbAction(() -> {
                AppLogger.logger.info(TAG, "[updateIndex] saving new playlist.");
                mediaPlayDatabase.mediaPlayDao().insertPlayList(getPlayList(), getSessionId());
                return Unit.INSTANCE;
            }, true);
        } else {
            getPlayList().setIndex(getPlayList().getMediaList().indexOf(playMediaInfo));
            PlayListIndexChangedEvent playListIndexEvent
                    = new PlayListIndexChangedEvent(getSessionId(), oldIndex, getPlayList().getIndex(), getPlayList().size(),
                    playMediaInfo, byUser, getNeighborMedia(), play);
            for (PlaySessionListener listener : playSessionListeners) {
                listener.onPlayListIndexChanged(playListIndexEvent);
            }

            // Only the index changed, so just that column is written, without waiting; the lambda
            // reads the index when it runs on the scheduler, and a zero row count is only logged,
            // not reported to listeners.
            invokeDbAction(() -> {
                if (mediaPlayDatabase.playListDao().updatePlayIndex(getPlayList().getId(), getPlayList().getIndex()) == 0) {
                    AppLogger.logger.warn(TAG,
                            "[updateIndex] failed to update playList(id: " + getPlayList().getId() + "), ");
                } else {
                    AppLogger.logger.info(TAG, "[updateIndex] done saving db. index = " + getPlayList().getIndex());
                }
                return Unit.INSTANCE;
            }, false);
        }
        return result;
    }

    /**
     * Inserts mediaList into the playlist and returns the position of its first inserted item:
     * mode 1 after the current item, mode 2 at the end. On an empty playlist the list is simply
     * adopted and 0 returned without checking mode. E.g. [A, B, C] at index 1 with [X, Y]: mode 1
     * gives [A, B, X, Y, C] and returns 2; mode 2 returns 3.
     */
    @Override
    public int indexOf(int mode, @NotNull List<PlayMediaInfo> mediaList) {
        int index, targetIndex;
        if (getPlayList().getMediaList().isEmpty()) {
            getPlayList().getMediaList().addAll(mediaList);
            index = 0;
            targetIndex = 0;
        } else {
            switch (mode) {
                case 1:
                    targetIndex = getPlayList().getIndex() + 1;
                    break;
                case 2:
                    targetIndex = getPlayList().size();
                    break;
                case 3:
                    throw new IllegalArgumentException("AppendMode.replace is not supported in addMedia!");
                default:
                    throw new IllegalArgumentException("unknown mode: " + mode);
            }

            index = getPlayList().getIndex();
            // The current item is found again after the insert; since inserts land after it, its
            // position stays the same unless an equal item sits earlier. The recomputed position
            // is used for the event.
            PlayMediaInfo currentMedia = getPlayList().getMediaList().get(index);
            getPlayList().getMediaList().addAll(targetIndex, mediaList);
            index = getPlayList().getMediaList().indexOf(currentMedia);
        }

        // The whole session is rewritten and awaited before listeners hear of the change.
        invokeDbAction(() -> {
            mediaPlayDatabase.mediaPlayDao().insertPlaySession(playSessionInfo);
            return Unit.INSTANCE;
        }, true);

        final PlayListContentChangedEvent playListContentChanged = new PlayListContentChangedEvent(
                getSessionId(),
                0,
                index,
                getPlayList().getMediaList(),
                getNeighborMedia()
        );

        for (PlaySessionListener listener : playSessionListeners) {
            listener.onPlayListContentChanged(playListContentChanged);
        }

        return targetIndex;
    }

    /**
     * Removes every item equal to one in mediaList and picks a new current item; on an empty
     * playlist nothing happens, not even an event or a save.
     */
    @Override
    public void setMedia(@NotNull List<PlayMediaInfo> mediaList) {
        if (getPlayList().getMediaList().isEmpty()) {
            return;
        }

        int newIndex;
        // getOrNull yields null when the index is out of range, in which case the lookup below
        // fails and the fallback applies.
        PlayMediaInfo currentMedia = CollectionsKt.getOrNull(getPlayList().getMediaList(), getPlayList().getIndex());

        getPlayList().getMediaList().removeAll(mediaList);
        getPlayList().normalize();

        if (getPlayList().getMediaList().isEmpty()) {
            // -1 marks an emptied playlist with nothing selected.
            newIndex = -1;
        } else {
            newIndex = CollectionsKt.indexOf(getPlayList().getMediaList(), currentMedia);
            // 如果找不到类，就选取当前下标所谓新的播放媒体
            if (newIndex == -1) {
                // Keeps the index normalize left, so the item that slid into the removed one's
                // place becomes current: [A, B, C] at 1 minus [B] gives [A, C] with C current; [A,
                // B, C] at 2 minus [C] wraps to [A, B] at 0.
                newIndex = getPlayList().getIndex();
                // 如果都不能选取，则选择第一个
                if (newIndex >= getPlayList().getMediaList().size()) {
                    newIndex = 0;
                }
            }
        }

        getPlayList().setIndex(newIndex);

        final PlayListContentChangedEvent playListContentChanged = new PlayListContentChangedEvent(
                getSessionId(),
                0,
                newIndex,
                getPlayList().getMediaList(),
                getNeighborMedia()
        );

        for (PlaySessionListener listener : playSessionListeners) {
            listener.onPlayListContentChanged(playListContentChanged);
        }

        // Unlike indexOf, listeners hear of the change before the blocking save.
        invokeDbAction(() -> {
            mediaPlayDatabase.mediaPlayDao().insertPlaySession(playSessionInfo);
            return Unit.INSTANCE;
        }, true);
    }

    @Override
    public void clearAll() {
        // The stored index becomes 0 while the event reports -1 and empty neighbor lists, the same
        // -1 setMedia uses for an emptied playlist.
        getPlayList().getMediaList().clear();
        getPlayList().setIndex(0);

        final PlayListContentChangedEvent playListContentChanged = new PlayListContentChangedEvent(
                getSessionId(),
                0,
                -1,
                CollectionsKt.emptyList(),
                CollectionsKt.emptyList()
        );

        for (PlaySessionListener listener : playSessionListeners) {
            listener.onPlayListContentChanged(playListContentChanged);
        }

        // Blocking, so a failed save is rethrown to the caller after listeners already saw the
        // empty list.
        invokeDbAction(() -> {
            mediaPlayDatabase.mediaPlayDao().insertPlaySession(playSessionInfo);
            return Unit.INSTANCE;
        }, true);
    }

    @Override
    @NotNull
    public List<PlayMediaInfo> getMediaList() {
        return getPlayList().getMediaList();
    }

    @Override
    public int getRepeatMode() {
        return playSessionInfo != null ? playSessionInfo.getRepeatMode() : 0;
    }

    @Override
    public void setRepeatMode(int mode) {
        // No event and no write when the mode is unchanged.
        if (mode == playSessionInfo.getRepeatMode())
            return;

        int oldMode = playSessionInfo.getRepeatMode();
        playSessionInfo.setRepeatMode(mode);

        PlayListRepeatModeChangedEvent event =
                new PlayListRepeatModeChangedEvent(playSessionInfo.getId(), oldMode, playSessionInfo.getRepeatMode(), 0L, 8, null);
        for (PlaySessionListener listener : playSessionListeners) {
            listener.onPlayListRepeatModeChanged(event);
        }

        // Fire-and-forget: the caller does not wait, and a failed write reaches each listener's
        // onError instead of the caller.
        invokeDbAction(() -> {
            mediaPlayDatabase.mediaPlayDao().updateRepeatMode(playSessionInfo.getId(), playSessionInfo.getRepeatMode());
            return Unit.INSTANCE;
        }, false);
    }

    @Override
    public int getShiftMode() {
        return playSessionInfo != null ? playSessionInfo.getShiftMode() : 1;
    }

    @Override
    public void setShiftMode(int mode) {
        if (mode == playSessionInfo.getShiftMode())
            return;

        int oldMode = playSessionInfo.getShiftMode();
        playSessionInfo.setShiftMode(mode);

        PlayListShiftModeChangedEvent event =
                new PlayListShiftModeChangedEvent(playSessionInfo.getId(), oldMode, playSessionInfo.getShiftMode(),
                        getNeighborMedia(), 0L, 16, null);
        for (PlaySessionListener listener : playSessionListeners) {
            listener.onPlayListShiftModeChanged(event);
        }

        // Same non-blocking write as setRepeatMode; the event above carries neighbors computed
        // after the mode change.
        invokeDbAction(() -> {
            mediaPlayDatabase.mediaPlayDao().updateShiftMode(playSessionInfo.getId(), playSessionInfo.getShiftMode());
            return Unit.INSTANCE;
        }, false);
    }

    /**
     * The argument is passed as a direction, not a position: -1, 0 and 1 give the previous,
     * current and next item, and any other value throws.
     */
    @Override
    public PlayMediaInfo getMediaAt(int index) {
        return getRelative(index, 1);
    }

    /**
     * distance matters only for direction 0, where it goes to getRelativeIndex; -1 and 1 step one
     * item through getPrevious(true) and getNext(true).
     */
    @Override
    public PlayMediaInfo getRelative(int direction, int distance) {
        switch (direction) {
            case -1:
                return getPlayList().getPrevious(true);
            case 0:
                return getPlayList().getMediaAt(getPlayList().getRelativeIndex(direction, distance));
            case 1:
                return getPlayList().getNext(true);
        }

        throw new IllegalArgumentException("unsupported direction: " + direction);
    }

    public void setPlayList(@NotNull PlayListInfo playListInfo, int repeatMode, int shiftMode) {
        // Shift mode 1 and repeat mode 0, the defaults the getters return without a session, mean
        // keep the current mode.
        if (shiftMode != 1) {
            int oldShiftMode = this.playSessionInfo.getShiftMode();
            this.playSessionInfo.setShiftMode(shiftMode);
            if (oldShiftMode != shiftMode) {
                // Neighbors here still come from the old playlist, since the new one is attached
                // further down.
                final PlayListShiftModeChangedEvent playListShiftModeChanged = new PlayListShiftModeChangedEvent(this.playSessionInfo.getId(),
                        oldShiftMode, shiftMode, getNeighborMedia(), 0L, 16, null);
                for (PlaySessionListener listener : playSessionListeners) {
                    listener.onPlayListShiftModeChanged(playListShiftModeChanged);
                }
            }
        }

        // Unlike shift mode, a repeat event is sent for any nonzero value, even when it equals the
        // old mode.
        if (repeatMode != 0) {
            int oldRepeatMode = this.playSessionInfo.getRepeatMode();
            this.playSessionInfo.setRepeatMode(repeatMode);

            PlayListRepeatModeChangedEvent playListRepeatModeChangedEvent = new PlayListRepeatModeChangedEvent(
                    this.playSessionInfo.getId(),
                    oldRepeatMode,
                    repeatMode,
                    0L,
                    8,
                    null
            );

            for (PlaySessionListener listener : playSessionListeners) {
                listener.onPlayListRepeatModeChanged(playListRepeatModeChangedEvent);
            }
        }

        this.playSessionInfo.setPlayList(playListInfo);
        // Delete then insert in one transaction replaces the stored session with the new playlist;
        // blocking so the row exists before listeners are told.
        invokeDbAction(() -> {
            mediaPlayDatabase.playSessionDao().delete(playSessionInfo.getId());
            mediaPlayDatabase.mediaPlayDao().insertPlaySession(playSessionInfo);
            return Unit.INSTANCE;
        }, true);

        // Uses workingSessionId, the id from the last seek or initSession, rather than
        // playSessionInfo's id.
        final PlayListContentChangedEvent playListContentChanged = new PlayListContentChangedEvent(
                workingSessionId,
                0,
                playListInfo.getIndex(),
                playListInfo.getMediaList(),
                getNeighborMedia());

        for (PlaySessionListener listener : playSessionListeners) {
            listener.onPlayListContentChanged(playListContentChanged);
        }
    }

    /**
     * Index one step in the given direction, as computed by the playlist.
     */
    @Override
    public int getIndex(int direction) {
        return getPlayList().getRelativeIndex(direction, 1);
    }

    /**
     * Previous, current and next item, in that order, through getMediaAt's direction mapping;
     * attached to content, index and shift events.
     */
    @NotNull
    private List<PlayMediaInfo> getNeighborMedia() {
        return CollectionsKt.listOf(
                getMediaAt(-1),
                getMediaAt(0),
                getMediaAt(1)
        );
    }

    /**
     * Runs action0 inside one database transaction on the scheduler. Blocking calls wait and
     * rethrow any failure to the caller; non-blocking calls return at once and route failures to
     * each listener's onError. Either way the action reads shared fields when it runs, not when it
     * is queued.
     */
    private void invokeDbAction(@NotNull Function0<Unit> action0, boolean blocking) {
        Completable completable = Completable.fromCallable(() -> {
            try {
                mediaPlayDatabase.beginTransaction();
                // If action0 throws, setTransactionSuccessful is skipped, so endTransaction in
                // finally ends the transaction without committing it.
                action0.invoke();
                mediaPlayDatabase.setTransactionSuccessful();
            } finally {
                mediaPlayDatabase.endTransaction();
            }
            return Unit.INSTANCE;
        }).subscribeOn(scheduler);

        if (blocking) {
            completable.blockingAwait();
        } else {
            // NoOpAction ignores success; the error handler may run on the scheduler thread, which
            // the copy-on-write listener list tolerates.
            completable.subscribe(NoOpAction.INSTANCE, e -> {
                        for (PlaySessionListener listener : playSessionListeners) {
                            listener.onError(e);
                        }
                    }
            );
        }

    }

    /**
     * Used for new sessions in initSession and for ids seek cannot find in storage.
     */
    @NotNull
    private PlaySessionInfo buildSessionInfo(long id) {
        // 其余参数取默认值
        return new PlaySessionInfo(id, null, 2, null);
    }

    private void notifyPlayStateChanged(@NotNull PlaySessionState old, @NotNull PlaySessionState newState) {
        // Uses workingSessionId so PREPARING is tagged with the id being prepared before
        // playSessionInfo changes; e.g. seek(5) after session 3 reports PREPARING for 5 while
        // getSessionId still returns 3.
        PlaySessionStateEvent event = new PlaySessionStateEvent(workingSessionId, old, newState, 0L, 8, null);
        for (PlaySessionListener listener : playSessionListeners) {
            listener.onPlaySessionStateChanged(event);
        }
    }

}
