// Stand-in for the player SDK's audio format description (com.tencent.qqmusic.mediaplayer.AudioInformation,
// not served by any registry): the members the waveform decoder (DecodeSoundFile) and the trim screen read.
package com.tencent.qqmusic.mediaplayer;

public class AudioInformation {
    private final int channels;
    private final long sampleRate;
    private final int bitDept;
    private long duration;

    public AudioInformation(int channels, long sampleRate, int bitDept) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitDept = bitDept;
    }

    public int getChannels() {
        return channels;
    }

    public long getSampleRate() {
        return sampleRate;
    }

    /** Length of the audio in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Bytes per sample of one channel. */
    public int getBitDept() {
        return bitDept;
    }
}
