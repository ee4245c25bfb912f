/*
 * Maps a song record from JSON with Gson. Each public field carries a key constant from SongFields
 * or SongExtraFields, and implementing both interfaces lets the annotations name those constants
 * without qualifying them. Nested JSON objects map to the volume, album, MV, KSong, file, pay and
 * action model classes, so one parse builds the whole tree. toString serializes the whole object
 * back to JSON through one Gson instance shared by every Song.
 */
package com.tencent.component.song.remotesource.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.component.song.remotesource.fields.SongExtraFields;
import com.tencent.component.song.remotesource.fields.SongFields;

import java.io.Serializable;
import java.util.List;

public class Song implements SongExtraFields, SongFields, Serializable {
    @SerializedName(TJ_REPORT)
    @Expose
    public String tjReport;
    @SerializedName(TRACE)
    @Expose
    public String trace;
    @SerializedName(TIME_PUBLIC)
    @Expose
    public String timePublic;
    @SerializedName(PINGPONG)
    @Expose
    public String pingpong;
    @SerializedName(IS_ONLY)
    @Expose
    public int isOnly;
    @SerializedName(INDEX_ALBUM)
    @Expose
    public int indexAlbum;
    @SerializedName(INDEX_CD)
    @Expose
    public int indexCd;
    @SerializedName(MODIFY_STAMP)
    @Expose
    public long modifyStamp;
    @SerializedName(URL)
    @Expose
    public String url;
    @SerializedName(FNOTE)
    @Expose
    public String fnote;
    @SerializedName(TYPE)
    @Expose
    public int type;
    @SerializedName(NAME)
    @Expose
    public String name;
    @SerializedName(MID)
    @Expose
    public String mid;
    @SerializedName(TITLE)
    @Expose
    public String title;
    @SerializedName(SUBTITILE)
    @Expose
    public String subtitle;
    @SerializedName(INTERVAL)
    @Expose
    public int interval;
    @SerializedName(ID)
    @Expose
    public long id;
    @SerializedName(VERSION)
    @Expose
    public int version;
    @SerializedName(STATUS)
    @Expose
    public int status;
    @SerializedName(GENRE)
    @Expose
    public int genre;
    @SerializedName(LANGUAGE)
    @Expose
    public int language;
    @SerializedName(FAV_COUNT)
    @Expose
    public long favCount;
    @SerializedName(DATA_TYPE)
    @Expose
    public long dataType;
    @SerializedName(BPM)
    @Expose
    public long bpm;
    @SerializedName(VOLUME)
    @Expose
    public SongVolumeInfo volume;
    /**
     * Filled from a JSON array of singer objects; if the key is absent the list stays null, so
     * callers must check before iterating.
     */
    @SerializedName(SINGER)
    @Expose
    public List<RemoteArtist> singer;
    @SerializedName(ALBUM)
    @Expose
    public RemoteAlbum album;
    @SerializedName(MV)
    @Expose
    public SongMvInfo mv;
    @SerializedName(KSONG)
    @Expose
    public SongKSongInfo ksong;
    @SerializedName(FILE)
    @Expose
    public SongFileInfo file;
    @SerializedName(PAY)
    @Expose
    public SongPayInfo pay;
    @SerializedName(ACTION)
    @Expose
    public SongActionInfo action;
    /**
     * Fed by "subTitle", not "subtitle", so one response can fill both this field and subtitle
     * independently.
     */
    @SerializedName(SMART_LABEL)
    @Expose
    public String smartLabel;

    /**
     * Static, so Gson skips it by default and Java serialization ignores it; the one instance is
     * shared by every Song.
     */
    private static final Gson gson = new Gson();

    @Override
    public String toString() {
        // This Gson is not set to exclude fields without @Expose, so every non-static,
        // non-transient field and nested object is written. Null fields are omitted under Gson's
        // defaults.
        return gson.toJson(this);
    }

    @SerializedName(SUB_TYPE)
    @Expose
    public int subtype;
    @SerializedName(RANK_FLAG)
    @Expose
    public int rankFlag;
    @SerializedName(RANK_TYPE)
    @Expose
    public int rankType;
    @SerializedName(RANK_VALUE)
    @Expose
    public String rankValue;
    @SerializedName(RANK_TYPE_URL)
    @Expose
    public String rankTypeUrl;
    @SerializedName(RC_REASON)
    @Expose
    public String rcReason;
    @SerializedName(RC_OUT_REASON)
    @Expose
    public String rcOutReason;
    @SerializedName(RC_LINK)
    @Expose
    public String rcLink;
    @SerializedName(LONG_RADIO)
    @Expose
    public int longRadio;
    @SerializedName(REPLACE_ID)
    @Expose
    public long replaceId;
    @SerializedName(ADD_TIME)
    @Expose
    public int addTime;
}
