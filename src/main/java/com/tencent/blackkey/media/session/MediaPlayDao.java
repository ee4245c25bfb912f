package com.tencent.blackkey.media.session;

import android.net.Uri;

import com.tencent.blackkey.media.persistence.MediaPlayDatabase;
import com.tencent.blackkey.media.persistence.dao.PlayListDao;
import com.tencent.blackkey.media.persistence.dao.PlayListPlayMediaDao;
import com.tencent.blackkey.media.persistence.dao.PlayMediaDao;
import com.tencent.blackkey.media.persistence.dao.PlaySessionDao;
import com.tencent.blackkey.media.persistence.dao.PlaySessionPlayListDao;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;
import dordara.paradox.data.store.model.PlayList;
import dordara.paradox.data.store.model.PlayMedia;
import dordara.paradox.data.store.model.PlaySession;
import dordara.paradox.data.store.model.join.PlayListPlayMedia;
import dordara.paradox.data.store.model.join.PlaySessionPlayList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes and reads a play session with its type-2 play list and ordered media through the database
 * DAOs; the generated subclass supplies queries and transactions.
 */
public abstract class MediaPlayDao {
    private final MediaPlayDatabase database;

    public MediaPlayDao(MediaPlayDatabase db) {
        super();
        this.database = db;
    }

    /**
     * Insert order matters: the session row first, so its assigned id can be used for the play
     * list and the session-to-list link.
     */
    public PlaySessionInfo insertPlaySession(PlaySessionInfo playSessionInfo) {
        PlaySessionDao playSessionDao = this.database.playSessionDao();
        PlaySessionPlayListDao playSessionPlayListDao = this.database.playSessionPlayListDao();

        PlayListInfo playList = playSessionInfo.getPlayList();

        PlaySession playSession = new PlaySession(playSessionInfo.getId());
        playSession.setRepeatMode(playSessionInfo.getRepeatMode());
        playSession.setShiftMode(playSessionInfo.getShiftMode());
        playSession.setGlobalMediaPath(playSessionInfo.getStatistics().getGlobalMediaPath());
        playSession.setTopId(playSessionInfo.getStatistics().getTopId());
        playSession.setTopType(playSessionInfo.getStatistics().getTopType());

        playSessionDao.save(playSession);

        // The caller's info object is updated in place with the new id and also returned.
        playSessionInfo.setId(playSession.getId());
        insertPlayList(playList, playSessionInfo.getId());
        PlaySessionPlayList link = new PlaySessionPlayList(playSessionInfo.getId(), playList.getId());
        // Any existing link for this session and list is deleted before inserting, so saving twice
        // leaves one link, not a duplicate.
        playSessionPlayListDao.delete(link);
        playSessionPlayListDao.insert(link);
        return playSessionInfo;
    }

    /**
     * The list row stores the play index, the session id, and type 2, the type getPlaySession
     * looks for.
     */
    public void insertPlayList(PlayListInfo playListInfo, long playSessionId) {
        PlayListDao playListDao = this.database.playListDao();
        PlayListPlayMediaDao playListPlayMediaDao = this.database.playListPlayMediaDao();

        PlayList playList = new PlayList(playListInfo.getId());
        playList.setPlayIndex(playListInfo.getIndex());
        playList.setPlaySessionId(playSessionId);
        playList.setType(2);

        playListDao.save(playList);

        // The id assigned on insert must be copied back before the media links are built, because
        // each link uses the list id.
        playListInfo.setId(playList.getId());

        // Media are saved before the links so every PlayMediaInfo already has its assigned id when
        // a link is built.
        insertPlayMedia(playListInfo.getMediaList(), playListInfo.getId());

        // Old links are removed first, then rewritten with positions 0..n-1 in the current list
        // order; an empty media list leaves the list with no links.
        playListPlayMediaDao.deleteByPlayListId(playListInfo.getId());
        int index = 0;
        List<PlayListPlayMedia> playListPlayMediaList = new ArrayList<>(playListInfo.getMediaList().size());
        for (PlayMediaInfo playMedia : playListInfo.getMediaList()) {
            playListPlayMediaList.add(new PlayListPlayMedia(playListInfo.getId(), playMedia.getId(), index++));
        }
        playListPlayMediaDao.insertAll(playListPlayMediaList);
    }

    public void insertPlayMedia(Collection<PlayMediaInfo> playMediaList, long playListId) {
        PlayMediaDao playMediaDao = this.database.playMediaDao();

        for (PlayMediaInfo playMediaInfo : playMediaList) {
            PlayMedia playMedia = new PlayMedia(playMediaInfo.getId(), playMediaInfo.getUri().toString(), playListId, playMediaInfo.isNextPlay());
            playMedia.setLocalFileInfo(playMediaInfo.getLocalFileInfo());
            playMediaDao.upsert(playMedia);
            // copy the id assigned on insert back to the media info
            playMediaInfo.setId(playMedia.getId());
        }
    }

    /**
     * Returns null when no session row has this id.
     */
    public PlaySessionInfo getPlaySession(long id, int desiredCount) {
        PlaySessionDao playSessionDao = this.database.playSessionDao();
        PlayListPlayMediaDao playListPlayMediaDao = this.database.playListPlayMediaDao();
        PlaySession playSession = playSessionDao.getBySessionId(id);
        if (playSession == null) {
            return null;
        }

        PlaySessionInfo playSessionInfo = new PlaySessionInfo(playSession.getId(), new PlayListInfo(0));
        playSessionInfo.setRepeatMode(playSession.getRepeatMode());
        playSessionInfo.setShiftMode(playSession.getShiftMode());
        playSessionInfo.getStatistics().setGlobalMediaPath(playSession.getGlobalMediaPath());
        playSessionInfo.getStatistics().setTopId(playSession.getTopId());
        playSessionInfo.getStatistics().setTopType(playSession.getTopType());

        PlayList playList = null;
        // Only the first play list of type 2 is used; others linked to the session are ignored.
        for (PlayList p : getPlayListsOfSession(playSession.getId())) {
            if (p.getType() == 2) {
                playList = p;
                break;
            }
        }
        // A session without a type-2 list gets a new empty one so the result always has a play
        // list.
        if (playList == null) {
            playList = new PlayList(0);
            playList.setPlaySessionId(playSession.getId());
            playList.setType(2);
            this.database.playListDao().save(playList);
        }
        playSessionInfo.getPlayList().setId(playList.getId());
        playSessionInfo.getPlayList().setIndex(playList.getPlayIndex());

        // With desiredCount > 0 only a page is loaded, starting at the stored play index; for
        // example index 5 and count 20 read positions 5 to 24.
        List<PlayMedia> entries = desiredCount > 0 ?
                getPlayMediaPage(playList.getId(), desiredCount, playList.getPlayIndex())
                : getPlayMediaOfPlayList(playList.getId());
        Map<Long, PlayMediaInfo> playMediaMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(entries.size()), 16));
        for (PlayMedia entry : entries) {
            PlayMediaInfo playMediaInfo = new PlayMediaInfo(entry.getId(), Uri.parse(entry.getUri()), entry.isNextPlay());
            playMediaInfo.setLocalFileInfo(entry.getLocalFileInfo());
            playMediaMap.put(playMediaInfo.getId(), playMediaInfo);
        }
        // The links must be paged with the same limit and offset as the media so every link finds
        // its media in the map.
        List<PlayListPlayMedia> playListPlayMediaList = desiredCount > 0 ?
                playListPlayMediaDao.getPageByPlayListId(playList.getId(), desiredCount, playList.getPlayIndex())
                : playListPlayMediaDao.getByPlayListId(playList.getId());
        List<PlayMediaInfo> list = playSessionInfo.getPlayList().getMediaList();
        for (PlayListPlayMedia it : playListPlayMediaList) {
            PlayMediaInfo mediaInfo = playMediaMap.get(it.playMediaId);

            // A link whose media row was not loaded throws NullPointerException and stops the
            // whole load.
            if (mediaInfo == null) {
                throw new NullPointerException();
            }

            list.add(mediaInfo);
        }
        // A page starts at the current item, so the play index becomes 0 within the loaded page.
        if (desiredCount > 0) {
            playSessionInfo.getPlayList().setIndex(0);
        }
        return playSessionInfo;
    }

    public abstract void deletePlayListsBySession(long playSessionId);

    public abstract void updateShiftMode(long playSessionId, int shiftMode);

    public abstract void updateRepeatMode(long playSessionId, int repeatMode);

    public abstract List<PlayList> getPlayListsOfSession(long playSessionId);

    public abstract List<PlayMedia> getPlayMediaPage(long playListId, int limit, int offset);

    public abstract List<PlayMedia> getPlayMediaOfPlayList(long playListId);
}
