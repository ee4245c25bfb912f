/*
 * Maps a file name and a play request to small integer crypto codes, file names by their extension
 * and play requests by provider and song type.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.crypto;

import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.media.player.CryptoMethods;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongType;

import org.apache.commons.io.FilenameUtils;

public class CryptoTypeResolver {
    @CryptoMethods
    public static int getFileType(String fileName) {
        String extension = FilenameUtils.getExtension(fileName);

        // Checked before the digit test, so "x.bkc" yields 3 even though its extension is not
        // numeric.
        if (BkcFileUtil.isBkcFile(fileName)) {
            return 3;
        }

        // Missing or non-numeric extensions fall back to 0: "x.mp3" gives 0, "x.2" gives 2, and
        // "x.7" also gives 0 through the range check below.
        if (TextUtils.isEmpty(extension) || !TextUtils.isDigitsOnly(extension)) {
            return 0;
        }

        int type = Integer.parseInt(extension);
        return type >= 0 && type <= 3 ? type : 0;
    }

    @CryptoMethods
    public static int getSourceType(PlayArgs playArgs) {
        switch (playArgs.getProvider()) {
            case "QQMusicSource":
                QQMusicStreamingExtraArgs extraArgs = playArgs.getExtra(QQMusicStreamingExtraArgs.class);
                if (extraArgs.getSongType() == SongType.KSONG) {
                    return 2;
                }

                return 0;
        }

        throw new AssertionError("unknown provider: " + playArgs.getProvider());
    }
}
