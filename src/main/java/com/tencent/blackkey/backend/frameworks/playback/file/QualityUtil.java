/*
 * Maps playback arguments and free-form strings to integer quality levels in the range 0 to 3.
 */
package com.tencent.blackkey.backend.frameworks.playback.file;

import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongType;

public class QualityUtil {
    /**
     * Only the "QQMusicSource" provider is handled: it gives 2 for a KSONG song and 0 otherwise.
     * Any other provider throws AssertionError, and a null provider fails in the string switch.
     */
    public static int getQualityLevel(PlayArgs args) {
        String provider = args.getProvider();
        switch (provider) {
            case "QQMusicSource": {
                QQMusicStreamingExtraArgs streamingExtraArgs = args.getExtra(QQMusicStreamingExtraArgs.class);
                return streamingExtraArgs.getSongType() == SongType.KSONG ? 2 : 0;
            }
            default:
                throw new AssertionError("unknown provider: " + args.getProvider());
        }
    }

    /**
     * Empty or null input gives 0, and a highest-quality match on the raw input gives 3. Digit
     * strings are parsed and kept only within 0–3, so "2" gives 2 while "7" or "abc" give 0.
     */
    public static int parseQuality(String input) {
        String lowPart = org.apache.commons.lang3.StringUtils.lowerCase(input);

        if (TextUtils.isEmpty(lowPart)) {
            return 0;
        }

        if (QualityMatcher.isHighestQuality(input)) {
            return 3;
        }

        if (!TextUtils.isDigitsOnly(lowPart)) {
            return 0;
        }

        int levelInt = Integer.parseInt(lowPart);
        return 0 <= levelInt && levelInt <= 3 ? levelInt : 0;
    }

}
