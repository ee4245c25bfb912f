/*
 * Maps a song's type and requested quality to a numeric quality code, maps that code to a bitrate,
 * and builds bitmasks of the qualities a song offers. bitrateOf chains qualityCode into
 * bitrateOfCode. qualityCode first works out whether the request is for playback or download, then
 * picks a code per song type, so the same quality can give different codes and bitrates for the
 * two uses. The two mask builders set one bit per available quality, shifting by the quality's
 * numeric value, from either remote file sizes or download policy flags. The class holds no state;
 * its single private instance exists so the static code can call the pick helper.
 */
package com.tencent.component.song;

import com.tencent.component.song.definition.DownloadPolicy;
import com.tencent.component.song.definition.SongQuality;
import com.tencent.component.song.definition.SongQualityTypes;
import com.tencent.component.song.definition.SongType;
import com.tencent.component.song.remotesource.model.SongFileInfo;

import kotlin.NoWhenBranchMatchedException;

public final class QualityBitrates {

    /**
     * Chooses between the playback code and the download code in qualityCode; both constants have
     * their own branch there.
     */
    public static enum PlayType {
        Download,
        Play
    }

    /**
     * Example: a NORMAL song at HQ for Play gives code 5 and so 192, while Download gives code 6
     * and so 320.
     */
    public static int bitrateOf(SongType songType, SongQuality quality, PlayType type) {
        return bitrateOfCode(qualityCode(songType, quality, type));
    }

    /**
     * Any code without a case, including the -1 that qualityCode returns, yields 0; several codes
     * share a bitrate, such as 2, 10, 14, 22 and 24, which all give 96.
     */
    public static int bitrateOfCode(@SongQualityTypes int code) {
        switch (code) {
            case -1:
                return 0;
            case 0:
                return 24;
            case 1:
                return 48;
            case 2:
            case 10:
            case 14:
            case 22:
            case 24:
                return 96;
            case 3:
                return 128;
            case 4:
                return 192;
            case 5:
                return 192;
            case 6:
                return 320;
            case 7:
                return 700;
            case 8:
                return 700;
            case 9:
                return 48;
            case 11:
                return 128;
            case 12:
                return 24;
            case 13:
                return 48;
            case 15:
                return 128;
            case 16:
                return 192;
            case 17:
                return 192;
            case 18:
                return 320;
            case 19:
                return 700;
            case 20:
                return 700;
            case 21:
                return 48;
            case 23:
                return 128;
            case 25:
                return 320;
            case 26:
                return 2400;
        }
        return 0;
    }

    /**
     * Returns -1 when nothing matches: URL and URL_2 types, LOCAL, any quality that a song type's
     * inner switch does not list (such as HQ for RING or LOW for KSONG), and song types outside
     * those listed.
     */
    @SongQualityTypes
    public static int qualityCode(SongType songType, SongQuality quality, PlayType qualityType) {
        int def = -1;

        boolean isPlay;
        // A null request type makes this enum switch throw a NullPointerException before the
        // default branch is reached.
        switch (qualityType) {
            case Download:
                isPlay = false;
                break;
            case Play:
                isPlay = true;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        switch (songType) {
            case NORMAL:
            case NORMAL_2:
            case NORMAL_3: {
                switch (quality) {
                    case LOW:
                        return 1;
                    case NORMAL:
                        // Play takes the first argument of pick and Download the second, so NORMAL
                        // quality is code 2 to play and 3 to download.
                        return INSTANCE.pick(isPlay, 2, 3);
                    case HQ:
                        return INSTANCE.pick(isPlay, 5, 6);
                    case SQ:
                        return 8;
                    default:
                        break;
                }
                break;
            }
            case LOW_QUALITY: {
                switch (quality) {
                    case LOW:
                        return 13;
                    case NORMAL:
                        return INSTANCE.pick(isPlay, 14, 15);
                    case HQ:
                        return INSTANCE.pick(isPlay, 17, 18);
                    case SQ:
                        return 20;
                    default:
                        break;
                }
                break;
            }
            case URL:
            case URL_2: {
                break;
            }
            case LOCAL: {
                return -1;
            }
            case KSONG: {
                switch (quality) {
                    case NORMAL:
                        return 24;
                    case HQ:
                        return 25;
                    default:
                        break;
                }
                break;
            }
            case RING: {
                switch (quality) {
                    case LOW:
                        return 21;
                    case NORMAL:
                        return INSTANCE.pick(isPlay, 22, 23);
                    case HQ:
                        break;
                    default:
                        break;
                }
                break;
            }
            default: {
                return def;
            }
        }
        return def;
    }

    /**
     * A quality bit is set only when its file size is positive, so a zero or negative size leaves
     * that quality out; LOW never gets a bit here.
     */
    public static int maskOfRemote(SongFileInfo file) {
        int result = 0;

        if (file.size96aac > 0L) {
            result = result | 1 << SongQuality.NORMAL.getValue();
        }
        if (file.size192aac > 0L) {
            result = result | 1 << SongQuality.HQ.getValue();
        }
        if (file.sizeFlac > 0L) {
            result = result | 1 << SongQuality.SQ.getValue();
        }

        return result;
    }

    /**
     * Uses the same bit positions as maskOfRemote, so a mask from flags and a mask from file sizes
     * line up bit for bit.
     */
    public static int flagsToMask(int flags) {

        int result = 0;

        if (DownloadPolicy.hasNormal(flags)) {
            result = result | 1 << SongQuality.NORMAL.getValue();
        }
        if (DownloadPolicy.hasHq(flags)) {
            result = result | 1 << SongQuality.HQ.getValue();
        }
        if (DownloadPolicy.hasSq(flags)) {
            result = result | 1 << SongQuality.SQ.getValue();
        }

        return result;
    }

    /**
     * Instance method reached through INSTANCE; both alternatives are evaluated before choosing,
     * which costs nothing since callers pass constants.
     */
    private final <T> T pick(boolean condition, T ta, T tb) {
        return condition ? ta : tb;
    }

    /**
     * Private, so INSTANCE below is the only object of this class.
     */
    private QualityBitrates() {
        super();
    }

    public static final QualityBitrates INSTANCE = new QualityBitrates();
}
