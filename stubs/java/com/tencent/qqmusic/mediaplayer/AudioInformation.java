// Stand-in for the player SDK's audio format description (com.tencent.qqmusic.mediaplayer.AudioInformation,
// not served by any registry): the members the waveform decoder (DecodeSoundFile) reads.
package com.tencent.qqmusic.mediaplayer;

public class AudioInformation {
    private final int channels;
    private final long sampleRate;
    private final int bitDept;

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

    /** Bytes per sample of one channel. */
    public int getBitDept() {
        return bitDept;
    }
}
