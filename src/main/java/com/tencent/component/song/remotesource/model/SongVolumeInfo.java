/*
 * Maps a song's nested "volume" JSON object to three doubles, gain, peak and lra, keyed by
 * SongVolumeFields constants; absent keys stay 0.0.
 */
package com.tencent.component.song.remotesource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.component.song.remotesource.fields.SongVolumeFields;

import java.io.Serializable;

public class SongVolumeInfo implements SongVolumeFields, Serializable {
    @SerializedName(GAIN)
    @Expose
    public double gain;
    @SerializedName(PEAK)
    @Expose
    public double peak;
    @SerializedName(LRA)
    @Expose
    public double lra;
}
