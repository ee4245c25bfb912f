/*
 * Persists and restores a play session, its play list and that list's ordered media through DAOs
 * taken from MediaPlayDatabase. savePlaySession writes the session row, then calls savePlayList,
 * which calls savePlayMediaList. Each step copies ids from the stored rows back into the info
 * objects so that the next step and the link rows can refer to them. getPlaySession reads the same
 * structure back, either whole or as a page starting at the stored play index. Subclasses supply
 * the raw queries and the single-column updates.
 */
package com.tencent.blackkey.media.session;

import com.tencent.blackkey.media.persistence.MediaPlayDatabase;
import com.tencent.blackkey.media.persistence.dao.MediaCollectionDaoBase;
import com.tencent.blackkey.media.persistence.dao.PlayListDaoBase;
import com.tencent.blackkey.media.persistence.dao.PlayListPlayMediaDaoBase;
import com.tencent.blackkey.media.persistence.dao.PlayMediaDaoBase;
import com.tencent.blackkey.media.persistence.dao.PlaySessionPlayListBaseDao;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import app.cache.model.ContentEntry;
import app.cache.model.PlayItemState;
import app.cache.model.PlaybackState;
import app.cache.model.info.IndexInfo;
import app.cache.model.info.SegmentInfo;

import player.playinfo.PlayListInfo;
import player.playinfo.PlayMediaInfo;
import player.playinfo.PlaySessionInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class PlaySessionStore {
    /**
     * Source of every DAO used here; each method fetches the DAOs it needs on every call.
     */
    private final MediaPlayDatabase database;

    public PlaySessionStore(MediaPlayDatabase db) {
        super();
        this.database = db;
    }

    /**
     * The order is required: the session row is inserted first so that its id exists before the
     * play list, which stores that id, and the session-list link are written.
     */
    public PlaySessionInfo savePlaySession(PlaySessionInfo playSessionInfo) {
        MediaCollectionDaoBase mediaCollectionDao = this.database.getPlaySessionDao();
        PlaySessionPlayListBaseDao playSessionPlayListDao = this.database.getPlayRecordDao();

        PlayListInfo playList = playSessionInfo.getPlayList();

        PlaybackState playbackState = new PlaybackState(playSessionInfo.getId());
        playbackState.setRepeatMode(playSessionInfo.getRepeatMode());
        playbackState.setShiftMode(playSessionInfo.getShiftMode());
        playbackState.setLabel(playSessionInfo.getStatistics().getLabel());
        playbackState.setDuration(playSessionInfo.getStatistics().getDuration());
        playbackState.setPriority(playSessionInfo.getStatistics().getPriority());

        mediaCollectionDao.insertObject(playbackState);

        // The id read from the stored state replaces the caller's id; savePlayList and the
        // IndexInfo link both use it.
        playSessionInfo.setId(playbackState.getId());
        savePlayList(playList, playSessionInfo.getId());
        IndexInfo indexInfo = new IndexInfo(playSessionInfo.getId(), playList.getPlayListId());
        // The link for this session and list is deleted before being inserted, so a repeated save
        // goes through delete then insert instead of a second bare insert.
        playSessionPlayListDao.delete2(indexInfo);
        playSessionPlayListDao.insert(indexInfo);
        return playSessionInfo;
    }

    /**
     * Stores the list's play index in count, the owning session id in index and type 2, then uses
     * the object returned by insertObject for the list id. Media rows and ordered link rows
     * follow.
     */
    public void savePlayList(PlayListInfo playListInfo, int playSessionId) {
        PlayListDaoBase playListDao = this.database.getMediaDao();
        PlayListPlayMediaDaoBase playListPlayMediaDao = this.database.getSearchHistoryDao();

        PlayItemState playItemState = new PlayItemState(playListInfo.getPlayListId());
        playItemState.setCount(playListInfo.getPlayIndex());
        playItemState.setIndex(playSessionId);
        // Type 2 is the value getPlaySession looks for when choosing a session's list.
        playItemState.setType(2);

        playItemState = playListDao.insertObject(playItemState);

        // This must come before savePlayMediaList and the link rows, because both read
        // getPlayListId.
        playListInfo.setPlayListId(playItemState.getId());

        savePlayMediaList(playListInfo.getPlayMediaList(), playListInfo.getPlayListId());

        playListPlayMediaDao.deleteByPlayListId(playListInfo.getPlayListId());
        // Positions count from 0 in the list's iteration order, so three media get positions 0, 1
        // and 2; paged reads use the play index as an offset into these positions.
        int index = 0;
        List<SegmentInfo> playListPlayMediaList = new ArrayList<>(playListInfo.getPlayMediaList().size());
        for (PlayMediaInfo playMedia : playListInfo.getPlayMediaList()) {
            playListPlayMediaList.add(new SegmentInfo(playListInfo.getPlayListId(), playMedia.getId(), index++));
        }
        playListPlayMediaDao.insertItems(playListPlayMediaList);
    }

    /**
     * Builds one ContentEntry per media, with its URI string, list id, autoplay flag and local
     * file, and inserts them all in one call. Each media needs a non-null URI for toString. An
     * empty collection inserts an empty list and copies no ids.
     */
    public void savePlayMediaList(Collection<PlayMediaInfo> playMediaList, int playListId) {
        PlayMediaDaoBase playMediaDao = this.database.getPlayQueueDao();

        List<ContentEntry> entries = new ArrayList<>(playMediaList.size());
        for (PlayMediaInfo playMedia : playMediaList) {
            ContentEntry contentEntry = new ContentEntry(playMedia.getId(), playMedia.getUri().toString(), playListId, playMedia.isAutoPlay());
            contentEntry.setLocalFile(playMedia.getFile());
            entries.add(contentEntry);
        }
        playMediaDao.insertItems(entries);
        // copy the ids assigned on insert back to the media infos
        int i = 0;
        // The copy-back pairs entries by position, so the collection must iterate in the same
        // order both times.
        for (PlayMediaInfo playMedia : playMediaList) {
            playMedia.setId(entries.get(i).getId());
            i++;
        }
    }

    // Entry point for calls that leave desiredCount at its default of 0 (bit 2 of mask).
    public static PlaySessionInfo getPlaySession$default(PlaySessionStore store, int playSessionId, int desiredCount, int mask, Object marker) {
        // A non-null marker is refused. For example, mask 2 turns any passed desiredCount into 0
        // and so loads the whole list, while mask 0 keeps the passed value.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlaySession");
        }
        return store.getPlaySession(playSessionId, (mask & 2) != 0 ? 0 : desiredCount);
    }

    /**
     * Returns null when no session row has this id. Otherwise it copies the modes and statistics,
     * then picks the first linked list of type 2, creating one if none exists. With desiredCount
     * above 0 it loads that many media starting at the stored play index; otherwise it loads all
     * of them.
     */
    public PlaySessionInfo getPlaySession(int playSessionId, int desiredCount) {
        MediaCollectionDaoBase mediaCollectionDao = this.database.getPlaySessionDao();
        PlayListPlayMediaDaoBase playListPlayMediaDao = this.database.getSearchHistoryDao();
        PlaybackState playbackState = mediaCollectionDao.getById(playSessionId);
        if (playbackState == null) {
            return null;
        }

        PlaySessionInfo mediaCollectionInfo = new PlaySessionInfo(playbackState.getId());
        mediaCollectionInfo.setRepeatMode(playbackState.getRepeatMode());
        mediaCollectionInfo.setShiftMode(playbackState.getShiftMode());
        mediaCollectionInfo.getStatistics().setLabel(playbackState.getLabel());
        mediaCollectionInfo.getStatistics().setDuration(playbackState.getDuration());
        mediaCollectionInfo.getStatistics().setPriority(playbackState.getPriority());

        PlayItemState playList = null;
        List<PlayItemState> playLists = queryPlayListsBySession(playbackState.getId());
        for (PlayItemState p : playLists) {
            if (p.getType() == 2) {
                playList = p;
                break;
            }
        }
        // A new type-2 list owned by this session is inserted, so the returned info always carries
        // a list id and a play index.
        if (playList == null) {
            playList = new PlayItemState(0);
            playList.setIndex(playbackState.getId());
            playList.setType(2);
            this.database.getMediaDao().insertObject(playList);
        }
        mediaCollectionInfo.getPlayList().setPlayListId(playList.getId());
        mediaCollectionInfo.getPlayList().setPlayIndex(playList.getCount());

        List<ContentEntry> entries = desiredCount > 0 ?
                queryPlayMediaPage(playList.getId(), desiredCount, playList.getCount())
                : queryPlayMediaByPlayList(playList.getId());
        // Capacity comes from Kotlin's mapCapacity for the entry count but is never below 16. Keys
        // are media ids, looked up by the links below.
        Map<Integer, PlayMediaInfo> playMediaMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(entries.size()), 16));
        for (ContentEntry entry : entries) {
            PlayMediaInfo d = PlayMediaInfo.Companion.fromEntry(entry);
            playMediaMap.put((int) d.getId(), d);
        }
        // Links use the same limit and offset as the entries, so both cover the same positions and
        // the result keeps link order.
        List<SegmentInfo> playListPlayMediaList = desiredCount > 0 ?
                playListPlayMediaDao.getPlayListPlayMediaPage(playList.getId(), desiredCount, playList.getCount())
                : playListPlayMediaDao.getByPlayListId(playList.getId());
        List<PlayMediaInfo> list = mediaCollectionInfo.getPlayList().getPlayMediaList();
        Iterable<SegmentInfo> iterable = playListPlayMediaList;
        Collection<PlayMediaInfo> collection = new ArrayList<>(playListPlayMediaList.size());
        for (SegmentInfo it : iterable) {
            PlayMediaInfo mediaInfo = playMediaMap.get(it.end);

            // Every link's end value must match a loaded media id; a missing one aborts the load
            // with NullPointerException.
            if (mediaInfo == null) {
                throw new NullPointerException();
            }

            collection.add(mediaInfo);
        }
        list.addAll(collection);
        // A page starts at the stored play index, so the current item is now first. For example,
        // play index 40 and desiredCount 10 load positions 40 to 49, and index 0 then points at
        // position 40.
        if (desiredCount > 0) {
            mediaCollectionInfo.getPlayList().setPlayIndex(0);
        }
        return mediaCollectionInfo;
    }

    public abstract void deletePlayListsBySession(int playSessionId);

    public abstract void updateShiftMode(int playSessionId, int shiftMode);

    public abstract void updateRepeatMode(int playSessionId, int repeatMode);

    /**
     * getPlaySession takes the first returned list whose type is 2, so the order of these results
     * decides which list is chosen.
     */
    public abstract List<PlayItemState> queryPlayListsBySession(int playSessionId);

    /**
     * Must return at most limit rows in list order, skipping offset rows; getPlaySession passes
     * its desiredCount and the stored play index.
     */
    public abstract List<ContentEntry> queryPlayMediaPage(int playListId, int limit, int offset);

    public abstract List<ContentEntry> queryPlayMediaByPlayList(int playListId);
}
