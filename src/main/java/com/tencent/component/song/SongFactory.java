/*
 * Builds Song objects from a SongInfo record and fills them in. createSong derives the cache key
 * from id and type and hands the new Song to applyInfo. applyInfo copies each sub-record through
 * its own apply step, notifies an optional listener with the key and stamps the modification time.
 * Every apply step returns early on a null sub-record and leaves the Song's existing values alone,
 * so applyInfo on a Song that already holds data only overwrites what the record carries.
 */
package com.tencent.component.song;

import android.text.TextUtils;

import com.tencent.component.song.model.Album;
import com.tencent.component.song.model.KSongInfo;
import com.tencent.component.song.model.Loudness;
import com.tencent.component.song.model.PayInfo;
import com.tencent.component.song.model.Singer2;
import com.tencent.component.song.model.SongAction;
import com.tencent.component.song.model.SongFiles;
import com.tencent.component.song.model.SongInfo;
import com.tencent.component.song.definition.Singer;
import com.tencent.component.song.definition.SongType;
import com.tencent.component.song.remotesource.model.SongMvInfo;

import java.util.ArrayList;
import java.util.List;

public class SongFactory {

    private static SongChangeListener listener;

    /**
     * Returns null for a null record. The key comes from SongHandle.computeKey, so it matches the
     * key that handles for the same id and type compute.
     */
    static Song createSong(SongInfo songInfo) {
        if (songInfo == null) {
            return null;
        }
        final long id = songInfo.id;
        final SongType type = SongType.of(songInfo.type);

        final Song song = new Song(SongHandle.computeKey(id, type), id, type);
        return applyInfo(song, songInfo);
    }

    /**
     * songInfo must be non-null: applyBasic tolerates null, but the field reads after it do not.
     * The listener hears the key before setLastModified runs.
     */
    public static Song applyInfo(Song song, SongInfo songInfo) {
        applyBasic(song, songInfo);
        applySingers(song, songInfo.singerList);
        applyAlbum(song, songInfo.album);
        applyKSong(song, songInfo.kSong);
        applyAction(song, songInfo.action);
        applyFiles(song, songInfo.file);
        applyLyric(song, songInfo.mvInfo);
        applyPay(song, songInfo.pay);
        applyLoudness(song, songInfo.volume);
        applyUrls(song, songInfo);
        if (listener != null) {
            listener.onSongIdChanged(song.getKey());
        }

        song.setLastModified(System.currentTimeMillis());
        return song;
    }


    private static void applyBasic(Song song, SongInfo songInfo) {
        if (songInfo == null) {
            return;
        }

        song.setMid(songInfo.mid);
        song.setName(songInfo.title);
        // interval is scaled by 1000, so 215 is stored as 215000.
        song.setDuration(songInfo.interval * 1000);
        // The index is stored as text; for example, 2 becomes "2".
        song.setCdIndex(String.valueOf(songInfo.indexCd));
        song.setBelongCD(songInfo.indexAlbum);
        song.setGenre(songInfo.genre);
    }

    /**
     * A null or empty list returns early and leaves the song's singers as they were rather than
     * clearing them. Otherwise each Singer2 becomes a new Singer, in list order.
     */
    private static void applySingers(Song song, List<Singer2> singerList) {
        if (singerList == null || singerList.size() == 0) {
            return;
        }
        final List<Singer> singers = new ArrayList<>();

        StringBuilder singer = new StringBuilder();

        for (int i = 0; i < singerList.size(); i++) {
            final Singer2 singer1 = singerList.get(i);
            Singer singer2 = new Singer();
            singer2.setId(singer1.id);
            singer2.setMid(singer1.mid);
            singer2.setTitle(singer1.title);
            singer2.setName(singer1.name);
            singer2.setType(singer1.type);
            singers.add(singer2);

            if (!TextUtils.isEmpty(singer1.name)) {
                if (i > 0 && singer.length() > 0) {
                    singer.append("/");
                }
                singer.append(singer1.name);
            }
        }

        song.setSingers(singers);
    }

    private static void applyAlbum(Song song, Album album) {
        if (album == null) {
            return;
        }

        // An album with id 8623 is skipped entirely, so none of the four album fields is set from
        // it.
        if (album.id == 8623) {
            return;
        }

        song.setAlbumId(album.id);
        song.setAlbumMid(album.mid);
        song.setAlbumName(album.name);
        song.setAlbumDisplayName(album.title);
    }

    private static void applyKSong(Song song, KSongInfo kSong) {
    }

    private static void applyFiles(Song song, SongFiles f) {
        if (f == null) {
            return;
        }

        // The whole file record is kept as well as the separate fields copied from it.
        song.setFile(f);
        song.setMediaMid(f.mediaMid);
        song.setTryBegin(f.tryBegin);
        song.setTryEnd(f.tryEnd);
        song.setTryPlayStartTime(f.begin30s);
        song.setTryPlayEndTime(f.end30s);
    }

    private static void applyAction(Song song, SongAction action) {
        if (action == null) {
            return;
        }

        song.setSongSwitch(action.switchFlag);
        song.setMsgId(action.msgId);
        song.setAlert(action.alert);
        song.setMsgShare(action.msgShare);
        song.setMsgFav(action.msgFav);
        song.setMsgDownload(action.msgDown);
        song.setMsgPay(action.msgPay);
        song.setActionIcons(action.icons);
    }

    private static void applyLyric(Song song, SongMvInfo mvInfo) {
        if (mvInfo == null) {
            return;
        }

        // Only these three mv fields of the record are read.
        song.setMvid(mvInfo.getMvVid());
        song.setMvWatchId(mvInfo.getWatchId());
        song.setMvWatchType(mvInfo.getWatchType());
    }

    private static void applyPay(Song song, PayInfo pay) {
        if (pay == null) {
            return;
        }

        song.setPayStatus(pay.payStatus);
        song.setPayPlay(pay.payPlay);
        song.setPayDownload(pay.payDown);
        song.setPayTrackMonth(pay.payMonth);
        song.setPayTrackPrice(pay.priceTrack);
        song.setPayAlbumPrice(pay.priceAlbum);
    }

    private static void applyLoudness(Song song, Loudness loudness) {
        if (loudness == null) {
            return;
        }

        song.setVolumeGain(loudness.gain);
        song.setVolumePeak(loudness.peak);
        song.setVolumeLra(loudness.loudnessRange);
    }

    private static void applyUrls(Song song, SongInfo songInfo) {
        if (songInfo == null) {
            return;
        }

        song.setTrace(songInfo.trace);
        song.setTjReport(songInfo.tjReport);
    }

    /**
     * Receives Song.getKey() of each Song that applyInfo fills, not the raw song id.
     */
    public interface SongChangeListener {
        void onSongIdChanged(long key);
    }
}
