/*
 * Holds the JSON key strings that SongVolumeInfo uses to map its gain, peak and lra values.
 */
package com.tencent.component.song.remotesource.fields;

public interface SongVolumeFields {

    String FIELD_NAME = "volume";

    String GAIN = "gain";
    String PEAK = "peak";
    String LRA = "lra";
}
