/*
 * Song record that nests the other model classes (Loudness, SongFiles, PayInfo, SongAction, Album,
 * a list of Singer2, KSongInfo and SongMvInfo), all filled by Gson from the keys named in
 * SerializedName. Every field is public and set directly by Gson or by callers. toString turns the
 * whole graph back into JSON through one shared Gson instance.
 */
package com.tencent.component.song.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.tencent.component.song.remotesource.model.SongMvInfo;

import java.io.Serializable;
import java.util.List;

public class SongInfo implements Serializable {

    /**
     * Because the field is static, neither Gson nor Java serialization writes it; one instance is
     * shared, and Gson is safe to reuse across threads.
     */
    private static final Gson gson = new Gson();

    /**
     * 曲目id
     */
    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("mid")
    public String mid;

    /**
     * 曲目名
     */
    @Expose
    @SerializedName("name")
    public String name;

    /**
     * 曲目状态
     */
    @Expose
    @SerializedName("status")
    public int status;

    /**
     * 歌曲风格
     */
    @Expose
    @SerializedName("genre")
    public int genre;

    /**
     * 歌曲类型
     */
    @Expose
    @SerializedName("subtype")
    public int subType;

    /**
     * subTitle here and subtitle further down are separate JSON keys, since Gson matches names
     * case-sensitively, so they fill two different fields.
     */
    @Expose
    @SerializedName("subTitle")
    public String subTitleText;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * 类型
     */
    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("url")
    public String url;

    /**
     * 响度信息
     */
    @Expose
    @SerializedName("volume")
    public Loudness volume;

    /**
     * 版本号
     */
    @Expose
    @SerializedName("version")
    public int version;

    /**
     * 文件信息
     */
    @Expose
    @SerializedName("file")
    public SongFiles file;

    /**
     * 支付信息
     */
    @Expose
    @SerializedName("pay")
    public PayInfo pay;

    /**
     * 歌曲标识信息
     */
    @Expose
    @SerializedName("action")
    public SongAction action;

    /**
     * 标识位
     */
    @Expose
    @SerializedName("rankFlag")
    public int rankFlag;

    /**
     * 标记类型
     */
    @Expose
    @SerializedName("rankType")
    public int rankTypeId;

    /**
     * 具体描述
     */
    @Expose
    @SerializedName("rankValue")
    public String rankValue;

    @Expose
    @SerializedName("rankTypeUrl")
    public String rankTypeUrl;

    @Expose
    @SerializedName("tj_report")
    public String tjReport;

    @Expose
    @SerializedName("rc_reason")
    public String rcReason;

    @Expose
    @SerializedName("rc_out_reason")
    public String rcOutReason;

    @Expose
    @SerializedName("rc_link")
    public String rcLink;

    @Expose
    @SerializedName("longradio")
    public int longRadio;

    @Expose
    @SerializedName("replaceid")
    public long replaceId;

    @Expose
    @SerializedName("addtime")
    public int addTime;

    /**
     * The album's own singers list and singerList below are filled independently, each from its
     * own key.
     */
    @Expose
    @SerializedName("album")
    public Album album;

    @Expose
    @SerializedName("bpm")
    public long bpm;

    @Expose
    @SerializedName("subtitle")
    public String subtitle;

    @Expose
    @SerializedName("interval")
    public int interval;

    @Expose
    @SerializedName("isonly")
    public int isOnly;

    @Expose
    @SerializedName("language")
    public int language;

    @Expose
    @SerializedName("index_cd")
    public int indexCd;

    @Expose
    @SerializedName("index_album")
    public int indexAlbum;

    @Expose
    @SerializedName("fnote")
    public String fnote;

    @Expose
    @SerializedName("time_public")
    public String timePublic;

    /**
     * The JSON key singer holds an array that becomes this list of Singer2; the field stays null
     * when the key is absent.
     */
    @Expose
    @SerializedName("singer")
    public List<Singer2> singerList;

    @Expose
    @SerializedName("pingpong")
    public String pingpong;

    @Expose
    @SerializedName("favcount")
    public long favCount;

    @Expose
    @SerializedName("modify_stamp")
    public long modifyStamp;

    @Expose
    @SerializedName("data_type")
    public long dataType;

    /**
     * The JSON key mv is read into a SongMvInfo.
     */
    @Expose
    @SerializedName("mv")
    public SongMvInfo mvInfo;

    @Expose
    @SerializedName("ksong")
    public KSongInfo kSong;

    @Expose
    @SerializedName("trace")
    public String trace;

    @Override
    public String toString() {
        // A plain Gson ignores @Expose, writes every non-static field including nested objects,
        // and omits null references. For example, a new SongInfo with only id set to 5 gives JSON
        // with "id":5 and zeros such as "status":0, but no "mid" or "album".
        return gson.toJson(this);
    }
}
