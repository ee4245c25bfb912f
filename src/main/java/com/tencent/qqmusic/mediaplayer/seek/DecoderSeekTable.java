/*
 * Adapts a decoder to the SeekTable contract. load reads nothing from the source, and each
 * time-to-byte lookup goes to the decoder's own position mapping.
 */
package com.tencent.qqmusic.mediaplayer.seek;

import com.tencent.qqmusic.mediaplayer.codec.BaseDecoder;
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;

import java.io.IOException;

public class DecoderSeekTable implements SeekTable {

    private final BaseDecoder decoder;

    public DecoderSeekTable(BaseDecoder decoder) {
        this.decoder = decoder;
    }


    @Override
    public void load(IDataSource src) throws IOException, SeekTableException {

    }

    @Override
    public long getBytePosition(long milliSeconds) {
        return decoder.getBytePositionOfTime(milliSeconds);
    }
}
