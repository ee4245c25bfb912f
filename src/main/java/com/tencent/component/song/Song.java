package com.tencent.component.song;

import com.google.gson.reflect.TypeToken;
import com.tencent.component.song.definition.Singer;
import com.tencent.component.song.definition.SongType;
import com.tencent.component.song.model.SongFiles;

import dordara.paradox.data.store.model.LocalFileInfo;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row of the Song table: a song as the app keeps it, keyed by songKey (see SongHandle.computeKey),
 * with its singers and files stored as JSON and its local file embedded (localPath,
 * localQuality).
 */
public final class Song implements Serializable {
    private long key;
    private final long songId;
    private final SongType songType;
    private LocalFileInfo filePath;
    private String name;
    private long albumId;
    private String albumMid;
    private String albumName;
    private String albumDisplayName;
    private List<Singer> singers = new ArrayList<>();
    private String mid;
    private String mediaMid;
    private String mvid;
    private long mvWatchId;
    private int mvWatchType;
    private SongFiles file = new SongFiles();
    private long duration;
    private double volumeGain;
    private double volumePeak;
    private double volumeLra;
    private int tryBegin;
    private int tryEnd;
    private int belongCD;
    private String cdIndex;
    private int songSwitch;
    private int actionIcons;
    private int payPlay;
    private int payDownload;
    private int alert;
    private int msgId;
    private int msgPay;
    private int msgShare;
    private int msgFav;
    private int msgDownload;
    private int payTrackMonth;
    private int payTrackPrice;
    private int payAlbumPrice;
    private int payStatus;
    private String sosoUrl;
    private String docId;
    private int tryPlayStartTime;
    private int tryPlayEndTime;
    private int songFlag;
    private long lastModified;
    private int genre;
    private String trace;
    private String tjReport;

    public Song(long key, long songId, SongType songType) {
        Intrinsics.checkParameterIsNotNull(songType, "songType");
        this.key = key;
        this.songId = songId;
        this.songType = songType;
    }

    public final long getKey() {
        return this.key;
    }

    public final void setKey(long key) {
        this.key = key;
    }

    public final long getSongId() {
        return this.songId;
    }

    public final SongType getSongType() {
        return this.songType;
    }

    public final LocalFileInfo getFilePath() {
        return this.filePath;
    }

    public final void setFilePath(LocalFileInfo filePath) {
        this.filePath = filePath;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getAlbumId() {
        return this.albumId;
    }

    public final void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public final String getAlbumMid() {
        return this.albumMid;
    }

    public final void setAlbumMid(String albumMid) {
        this.albumMid = albumMid;
    }

    public final String getAlbumName() {
        return this.albumName;
    }

    public final void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public final String getAlbumDisplayName() {
        return this.albumDisplayName;
    }

    public final void setAlbumDisplayName(String albumDisplayName) {
        this.albumDisplayName = albumDisplayName;
    }

    public final List<Singer> getSingers() {
        return this.singers;
    }

    public final void setSingers(List<Singer> singers) {
        this.singers = singers;
    }

    public final String getMid() {
        return this.mid;
    }

    public final void setMid(String mid) {
        this.mid = mid;
    }

    public final String getMediaMid() {
        return this.mediaMid;
    }

    public final void setMediaMid(String mediaMid) {
        this.mediaMid = mediaMid;
    }

    public final String getMvid() {
        return this.mvid;
    }

    public final void setMvid(String mvid) {
        this.mvid = mvid;
    }

    public final long getMvWatchId() {
        return this.mvWatchId;
    }

    public final void setMvWatchId(long mvWatchId) {
        this.mvWatchId = mvWatchId;
    }

    public final int getMvWatchType() {
        return this.mvWatchType;
    }

    public final void setMvWatchType(int mvWatchType) {
        this.mvWatchType = mvWatchType;
    }

    public final SongFiles getFile() {
        return this.file;
    }

    public final void setFile(SongFiles file) {
        this.file = file;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final double getVolumeGain() {
        return this.volumeGain;
    }

    public final void setVolumeGain(double volumeGain) {
        this.volumeGain = volumeGain;
    }

    public final double getVolumePeak() {
        return this.volumePeak;
    }

    public final void setVolumePeak(double volumePeak) {
        this.volumePeak = volumePeak;
    }

    public final double getVolumeLra() {
        return this.volumeLra;
    }

    public final void setVolumeLra(double volumeLra) {
        this.volumeLra = volumeLra;
    }

    public final int getTryBegin() {
        return this.tryBegin;
    }

    public final void setTryBegin(int tryBegin) {
        this.tryBegin = tryBegin;
    }

    public final int getTryEnd() {
        return this.tryEnd;
    }

    public final void setTryEnd(int tryEnd) {
        this.tryEnd = tryEnd;
    }

    public final int getBelongCD() {
        return this.belongCD;
    }

    public final void setBelongCD(int belongCD) {
        this.belongCD = belongCD;
    }

    public final String getCdIndex() {
        return this.cdIndex;
    }

    public final void setCdIndex(String cdIndex) {
        this.cdIndex = cdIndex;
    }

    public final int getSongSwitch() {
        return this.songSwitch;
    }

    public final void setSongSwitch(int songSwitch) {
        this.songSwitch = songSwitch;
    }

    public final int getActionIcons() {
        return this.actionIcons;
    }

    public final void setActionIcons(int actionIcons) {
        this.actionIcons = actionIcons;
    }

    public final int getPayPlay() {
        return this.payPlay;
    }

    public final void setPayPlay(int payPlay) {
        this.payPlay = payPlay;
    }

    public final int getPayDownload() {
        return this.payDownload;
    }

    public final void setPayDownload(int payDownload) {
        this.payDownload = payDownload;
    }

    public final int getAlert() {
        return this.alert;
    }

    public final void setAlert(int alert) {
        this.alert = alert;
    }

    public final int getMsgId() {
        return this.msgId;
    }

    public final void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public final int getMsgPay() {
        return this.msgPay;
    }

    public final void setMsgPay(int msgPay) {
        this.msgPay = msgPay;
    }

    public final int getMsgShare() {
        return this.msgShare;
    }

    public final void setMsgShare(int msgShare) {
        this.msgShare = msgShare;
    }

    public final int getMsgFav() {
        return this.msgFav;
    }

    public final void setMsgFav(int msgFav) {
        this.msgFav = msgFav;
    }

    public final int getMsgDownload() {
        return this.msgDownload;
    }

    public final void setMsgDownload(int msgDownload) {
        this.msgDownload = msgDownload;
    }

    public final int getPayTrackMonth() {
        return this.payTrackMonth;
    }

    public final void setPayTrackMonth(int payTrackMonth) {
        this.payTrackMonth = payTrackMonth;
    }

    public final int getPayTrackPrice() {
        return this.payTrackPrice;
    }

    public final void setPayTrackPrice(int payTrackPrice) {
        this.payTrackPrice = payTrackPrice;
    }

    public final int getPayAlbumPrice() {
        return this.payAlbumPrice;
    }

    public final void setPayAlbumPrice(int payAlbumPrice) {
        this.payAlbumPrice = payAlbumPrice;
    }

    public final int getPayStatus() {
        return this.payStatus;
    }

    public final void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public final String getSosoUrl() {
        return this.sosoUrl;
    }

    public final void setSosoUrl(String sosoUrl) {
        this.sosoUrl = sosoUrl;
    }

    public final String getDocId() {
        return this.docId;
    }

    public final void setDocId(String docId) {
        this.docId = docId;
    }

    public final int getTryPlayStartTime() {
        return this.tryPlayStartTime;
    }

    public final void setTryPlayStartTime(int tryPlayStartTime) {
        this.tryPlayStartTime = tryPlayStartTime;
    }

    public final int getTryPlayEndTime() {
        return this.tryPlayEndTime;
    }

    public final void setTryPlayEndTime(int tryPlayEndTime) {
        this.tryPlayEndTime = tryPlayEndTime;
    }

    public final int getSongFlag() {
        return this.songFlag;
    }

    public final void setSongFlag(int songFlag) {
        this.songFlag = songFlag;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public final int getGenre() {
        return this.genre;
    }

    public final void setGenre(int genre) {
        this.genre = genre;
    }

    public final String getTrace() {
        return this.trace;
    }

    public final void setTrace(String trace) {
        this.trace = trace;
    }

    public final String getTjReport() {
        return this.tjReport;
    }

    public final void setTjReport(String tjReport) {
        this.tjReport = tjReport;
    }

    /**
     * The first singer, or a blank one when the song has none.
     */
    public final Singer firstSinger() {
        return this.singers.isEmpty() ? new Singer() : this.singers.get(0);
    }

    public final boolean isPayable() {
        return this.payPlay != 0;
    }

    /**
     * Room converter of the singers column: the list as JSON.
     */
    public static final class SingerConverter {
        private SingerConverter() {
        }

        public static String serializeSingers(List<Singer> singers) {
            return GsonHolder.getGson().toJson(singers);
        }

        public static List<Singer> parseSingers(String json) {
            return GsonHolder.getGson().fromJson(json, new TypeToken<ArrayList<Singer>>() {
            }.getType());
        }
    }

    /**
     * Room converter of the file column: the song's files as JSON.
     */
    public static final class SongFileConverter {
        private SongFileConverter() {
        }

        public static String serializeSongFile(SongFiles file) {
            return GsonHolder.getGson().toJson(file);
        }

        public static SongFiles parseSongFile(String json) {
            return GsonHolder.getGson().fromJson(json, SongFiles.class);
        }
    }

    /**
     * Room converter of the songType column: the type's value.
     */
    public static final class SongTypeConverter {
        private SongTypeConverter() {
        }

        public static Integer toInt(SongType songType) {
            return songType.getValue();
        }

        public static SongType toSongType(Integer value) {
            return SongType.of(value);
        }
    }
}
