/*
 * File details of a song filled by Gson: the media mid, one size per audio format and bitrate, and
 * start and end values for the trial and 30-second ranges. Sizes are longs and stay 0 when their
 * key is absent from the JSON.
 */
package com.tencent.component.song.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SongFiles implements Serializable {

    @Expose
    @SerializedName("media_mid")
    public String mediaMid;

    /**
     * 48aac 码率（即AAC48Kbps）文件大小
     */
    @Expose
    @SerializedName("size_48aac")
    public long size48aac;

    /**
     * 96aac 码率（即AAC96Kbps）文件大小
     */
    @Expose
    @SerializedName("size_96aac")
    public long size96aac;

    /**
     * 192ogg 码率（即OGG192Kbps）文件大小
     */
    @Expose
    @SerializedName("size_192ogg")
    public long size192ogg;

    /**
     * 192aac 码率（即AAC192Kbps）文件大小
     */
    @Expose
    @SerializedName("size_192aac")
    public long size192aac;

    /**
     * 320mp3 码率（即MP3 320Kbps）文件大小
     */
    @Expose
    @SerializedName("size_320mp3")
    public long size320mp3;

    /**
     * flac 文件大小
     */
    @Expose
    @SerializedName("size_flac")
    public long sizeFlac;

    @Expose
    @SerializedName("size_dts")
    public long sizeDts;

    /**
     * 试听文件大小
     */
    @Expose
    @SerializedName("size_try")
    public long sizeTry;

    @Expose
    @SerializedName("try_begin")
    public int tryBegin;

    @Expose
    @SerializedName("try_end")
    public int tryEnd;

    /**
     * b_30s and e_30s are stored as ints under the names begin30s and end30s.
     */
    @Expose
    @SerializedName("b_30s")
    public int begin30s;

    @Expose
    @SerializedName("e_30s")
    public int end30s;

    /**
     * ape 文件大小
     */
    @Expose
    @SerializedName("size_ape")
    public long sizeApe;

    /**
     * 128mp3 码率（即MP3 128Kbps）文件大小
     */
    @Expose
    @SerializedName("size_128mp3")
    public long size128mp3;

    @Expose
    @SerializedName("size_hires")
    public long sizeHires;

    /**
     * Gson builds this class through its no-argument constructor, so when hires_sample is missing
     * from the JSON the field keeps 96000 rather than 0; hiresBitDepth below likewise keeps 24.
     */
    @Expose
    @SerializedName("hires_sample")
    public int hiresSampleRate = 96000;

    @Expose
    @SerializedName("hires_bitdepth")
    public int hiresBitDepth = 24;

    /**
     * 24aac 码率（即AAC24Kbps）文件大小
     */
    @Expose
    @SerializedName("size_24aac")
    public long size24aac;
}
