/*
 * Maps a song's nested "file" JSON object: a media id, per-format sizes, hi-res sample properties
 * and a trial begin/end range. Its annotations use literal key strings.
 */
package com.tencent.component.song.remotesource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.component.song.remotesource.fields.SongFileFields;

import java.io.Serializable;

public class SongFileInfo implements SongFileFields, Serializable {
    @SerializedName("media_mid")
    @Expose
    public String mediaMid;
    @SerializedName("size_24aac")
    @Expose
    public long size24aac;
    @SerializedName("size_48aac")
    @Expose
    public long size48aac;
    @SerializedName("size_96aac")
    @Expose
    public long size96aac;
    @SerializedName("size_192aac")
    @Expose
    public long size192aac;
    @SerializedName("size_192ogg")
    @Expose
    public long size192ogg;
    @SerializedName("size_128mp3")
    @Expose
    public long size128mp3;
    @SerializedName("size_320mp3")
    @Expose
    public long size320mp3;
    @SerializedName("size_flac")
    @Expose
    public long sizeFlac;
    @SerializedName("size_ape")
    @Expose
    public long sizeApe;
    @SerializedName("size_hires")
    @Expose
    public long sizeHires;
    /**
     * These initial values hold when Gson builds the object through the implicit no-argument
     * constructor and the key is absent. A value in the JSON replaces them, while other absent
     * keys stay 0.
     */
    @SerializedName("hires_sample")
    @Expose
    public int hiresSample = 96000;
    @SerializedName("hires_bitdepth")
    @Expose
    public int hiresBitdepth = 24;
    @SerializedName("size_dts")
    @Expose
    public long sizeDts;
    @SerializedName("size_try")
    @Expose
    public long sizeTry;
    @SerializedName("try_begin")
    @Expose
    public long tryBegin;
    @SerializedName("try_end")
    @Expose
    public long tryEnd;
}
