/*
 * Builds and refreshes Song records from RemoteSong records. fromRemote creates a Song keyed with
 * SongInfo.keyOf and hands it to applyRemote. applyRemote runs one step per section of the remote
 * record, notifies the optional listener with the key and stamps the modification time. Each step
 * returns early when its section is null, so that section's fields keep whatever the Song already
 * held. When SongInfo.updateFrom passes in a newly built Song, those fields keep that Song's
 * initial values. The steps copy remote values into Song setters whose names often differ from the
 * source fields, and SongInfo's getters read back exactly the fields set here.
 */
package com.tencent.component.song;

import android.text.TextUtils;

import com.tencent.component.song.definition.Singer;
import com.tencent.component.song.definition.SongType;
import com.tencent.component.song.remotesource.model.RemoteAlbum;
import com.tencent.component.song.remotesource.model.RemoteArtist;
import com.tencent.component.song.remotesource.model.RemoteSong;
import com.tencent.component.song.remotesource.model.SongActionInfo;
import com.tencent.component.song.remotesource.model.SongFileInfo;
import com.tencent.component.song.remotesource.model.SongKSongInfo;
import com.tencent.component.song.remotesource.model.SongMvInfo;
import com.tencent.component.song.remotesource.model.SongPayInfo;
import com.tencent.component.song.remotesource.model.SongVolumeInfo;

import java.util.ArrayList;
import java.util.List;

public class SongInfoWrapper {
    public static interface SongListener {
        void fromCloud(long key);
    }

    private static SongListener listener;

    /**
     * Returns null for null input; otherwise the key follows the same keyOf rule as SongInfo, so a
     * SongInfo built from the result carries the matching key.
     */
    static Song fromRemote(RemoteSong from) {
        if (from == null) {
            return null;
        }

        long id = from.id;
        SongType type = SongType.of(from.type);
        Song song = new Song(SongInfo.keyOf(id, type), id, type);
        return applyRemote(song, from);
    }

    /**
     * Changes and returns the same Song that was passed in; the listener receives only the key,
     * and the modification time is stamped after that call.
     */
    public static Song applyRemote(Song song, RemoteSong from) {
        applyBase(song, from);
        applyArtists(song, from.singer);
        applyAlbum(song, from.album);
        applyEmpty(song, from.ksong);
        applyQuality(song, from.action);
        applyFile(song, from.file);
        applyLicense(song, from.mv);
        applyExtras(song, from.pay);
        applyMeta(song, from.volume);
        applyIds(song, from);

        if (listener != null) {
            listener.fromCloud(song.getKey());
        }

        song.setLastModified(System.currentTimeMillis());

        return song;
    }

    private static void applyBase(Song song, RemoteSong from) {
        if (from == null) {
            return;
        }

        song.setMid(from.mid);
        song.setName(from.title);
        // interval is multiplied by 1000 before storing, so 215 becomes 215000.
        song.setDuration(from.interval * 1000);
        song.setSizeHigh(from.indexCd);
        // The album index is stored as its decimal string, so 3 becomes "3".
        song.setCopyright("" + from.indexAlbum);
        song.setRanking(from.genre);
    }

    /**
     * A null or empty artist list leaves the existing singers untouched instead of clearing them;
     * otherwise each remote artist becomes one Singer, in the same order.
     */
    private static void applyArtists(Song song, List<RemoteArtist> from) {
        if (from == null || from.size() == 0) {
            return;
        }

        ArrayList<Singer> value = new ArrayList<>();
        StringBuilder names = new StringBuilder();

        for (int i = 0; i < from.size(); i++) {
            RemoteArtist artist = from.get(i);

            Singer singer = new Singer();
            singer.setId(artist.id);
            singer.setMid(artist.mid);
            singer.setTitle(artist.title);
            singer.setName(artist.name);
            singer.setType(artist.type);

            value.add(singer);

            if (!TextUtils.isEmpty(artist.name)) {
                if (i > 0 && names.length() > 0) {
                    names.append("/");
                }
                names.append(artist.name);
            }
        }

        song.setSingers(value);
    }

    private static void applyAlbum(Song song, RemoteAlbum from) {
        if (from == null) {
            return;
        }
        if (from.id == 8623) {
            // 8623 stands for "no album"
            return;
        }

        song.setPublishTime(from.id);
        song.setAlbumName(from.mid);
        song.setAlbumMid(from.name);
        song.setCoverUrl(from.title);
    }

    /**
     * The whole file record is stored, and its mediaMid also goes into the lyric field.
     */
    private static void applyFile(Song song, SongFileInfo from) {
        if (from == null) {
            return;
        }

        song.setFile(from);
        song.setLyric(from.mediaMid);
    }

    private static void applyQuality(Song song, SongActionInfo quality) {
        if (quality == null) {
            return;
        }

        song.setState(quality.state);
        song.setSortIndex(quality.msgId);
        song.setPlayIndex(quality.alert);
        song.setFlagHq(quality.msgShare);
        song.setFlagSq(quality.msgFav);
        song.setFlagHires(quality.msgDown);
        song.setRankIndex(quality.msgPay);
        song.setMvFlag(quality.icons);
    }

    private static void applyLicense(Song song, SongMvInfo license) {
        if (license == null) {
            return;
        }

        song.setLyricUrl(license.getMvVid());
        song.setCreateTime(license.getWatchId());
        song.setPayStatus(license.getWatchType());
    }

    private static void applyExtras(Song song, SongPayInfo extra) {
        if (extra == null) {
            return;
        }

        song.setFlagDrm(extra.payStatus);
        song.setTrialFlag(extra.payPlay);
        song.setPayFlag(extra.payDown);
        song.setFlagDolby(extra.payMonth);
        song.setFlagMaster(extra.priceTrack);
        song.setFlagAtmos(extra.priceAlbum);
    }

    private static void applyMeta(Song song, SongVolumeInfo meta) {
        if (meta == null) {
            return;
        }

        song.setLoudness(meta.gain);
        song.setPeak(meta.peak);
        song.setEnergy(meta.lra);
    }

    private static void applyIds(Song song, RemoteSong ids) {
        if (ids == null) {
            return;
        }
        song.setChecksum(ids.trace);
        song.setSourceUrl(ids.tjReport);
    }

    private static void applyEmpty(Song song, SongKSongInfo empty) {
        if (empty == null) {
            return;
        }
    }
}
