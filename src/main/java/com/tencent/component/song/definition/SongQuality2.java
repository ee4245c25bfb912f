package com.tencent.component.song.definition;

import com.tencent.component.song.SongQualityUtil;
import com.tencent.component.song.model.SongFiles;

/**
 * The qualities a song can be streamed in: one bit per SongQuality that has a file and that the
 * song's switch flags allow.
 */
public final class SongQuality2 {
    private SongQuality2() {
    }

    public static int qualityOf(SongFiles file, int songSwitch) {
        return SongQualityUtil.getFileSwitchForAudioStreaming$song_release(file)
                & SongQualityUtil.getPlayableSwitchForAudioStreaming$song_release(songSwitch);
    }
}
