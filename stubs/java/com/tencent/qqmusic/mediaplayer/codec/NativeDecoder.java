// Stand-in for the player SDK's native audio decoder (com.tencent.qqmusic.mediaplayer.codec.NativeDecoder,
// a native library no registry serves): a plain decoder that opens the file, reports 16-bit stereo at
// 44.1 kHz and yields no samples, so the trim screen's waveform comes out flat.
package com.tencent.qqmusic.mediaplayer.codec;

import com.tencent.qqmusic.mediaplayer.AudioInformation;

import java.io.File;

public class NativeDecoder {
    private AudioInformation information;

    /** 0 when the file is there, -1 when not. */
    public int init(String path, boolean isFromLocal) {
        information = new AudioInformation(2, 44100, 2);
        return new File(path).isFile() ? 0 : -1;
    }

    public AudioInformation getAudioInformation() {
        return information;
    }

    public long getMinBufferSize() {
        return 8192;
    }

    /** Bytes decoded into buffer; 0 at the end. */
    public int decodeData(int length, byte[] buffer) {
        return 0;
    }

    public void release() {
        information = null;
    }
}
