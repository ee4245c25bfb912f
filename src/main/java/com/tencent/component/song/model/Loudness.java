/*
 * Gson-mapped loudness values of a song; the JSON key lra fills loudnessRange, and the other keys
 * match their field names.
 */
package com.tencent.component.song.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Loudness implements Serializable {

    @Expose
    @SerializedName("gain")
    public double gain;

    @Expose
    @SerializedName("peak")
    public double peak;

    @Expose
    @SerializedName("lra")
    public double loudnessRange;
}
