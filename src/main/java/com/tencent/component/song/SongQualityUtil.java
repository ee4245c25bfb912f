package com.tencent.component.song;

import com.tencent.component.song.definition.SongOptionChecks;
import com.tencent.component.song.definition.SongQuality;
import com.tencent.component.song.definition.SongType;
import com.tencent.component.song.model.SongFiles;

import kotlin.Metadata;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u000b\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001\u001aB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J(\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0004H\u0007J\u0012\u0010\u0003\u001a\u00020\u00042\b\b\u0001\u0010\u0007\u001a\u00020\u0004H\u0007J\u0015\u0010\f\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000eH\u0001\u00a2\u0006\u0002\b\u000fJ\u0015\u0010\u0010\u001a\u00020\u00042\u0006\u0010\u000b\u001a\u00020\u0004H\u0001\u00a2\u0006\u0002\b\u0011J(\u0010\u0012\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0013\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0004H\u0007J'\u0010\u0014\u001a\u0002H\u0015\"\u0004\b\0\u0010\u0015*\u00020\u00162\u0006\u0010\u0017\u001a\u0002H\u00152\u0006\u0010\u0018\u001a\u0002H\u0015H\u0002\u00a2\u0006\u0002\u0010\u0019\u00a8\u0006\u001b", d2 = {"Lcom/tencent/component/song/SongQualityUtil;", "", "()V", "getBitrateFromQuality", "", "songType", "Lcom/tencent/component/song/definition/SongType;", "quality", "Lcom/tencent/component/song/definition/SongQuality;", "type", "Lcom/tencent/component/song/SongQualityUtil$QualityType;", "songSwitch", "getFileSwitchForAudioStreaming", "file", "Lcom/tencent/component/song/remotesource/entity/SongFileGson;", "getFileSwitchForAudioStreaming$song_release", "getPlayableSwitchForAudioStreaming", "getPlayableSwitchForAudioStreaming$song_release", "getQualityType", "qualityType", "pick", "T", "", "a", "b", "(ZLjava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", "QualityType", "song_release"})
public final class SongQualityUtil {
    public static final SongQualityUtil INSTANCE = new SongQualityUtil();

    private SongQualityUtil() {
    }

    public static final int getBitrateFromCode(int qualityType) {
        switch (qualityType) {
            case 0:
                return 24;
            case 1:
                return 48;
            case 2:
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
            case 10:
                return 96;
            case 11:
                return 128;
            case 12:
                return 24;
            case 13:
                return 48;
            case 14:
                return 96;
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
            case 22:
                return 96;
            case 23:
                return 128;
            case 24:
                return 96;
            case 25:
                return 320;
            case 26:
                return 2400;
            default:
                return 0;
        }
    }

    public static final int getBitrateFromQuality(SongType songType, SongQuality quality, QualityType type, int songSwitch) {
        Intrinsics.checkParameterIsNotNull(songType, "songType");
        Intrinsics.checkParameterIsNotNull(quality, "quality");
        Intrinsics.checkParameterIsNotNull(type, "type");
        return getBitrateFromCode(getQualityType(songType, quality, type, songSwitch));
    }

    // Returns -1 when the song type has no file for the requested quality.
    public static final int getQualityType(SongType songType, SongQuality quality, QualityType qualityType, int songSwitch) {
        Intrinsics.checkParameterIsNotNull(songType, "songType");
        Intrinsics.checkParameterIsNotNull(quality, "quality");
        Intrinsics.checkParameterIsNotNull(qualityType, "qualityType");
        boolean forPlay;
        switch (qualityType) {
            case Download:
                forPlay = false;
                break;
            case Play:
                forPlay = true;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        switch (songType) {
            case NORMAL:
                break;
            case LOW_QUALITY:
                switch (quality) {
                    case NULL:
                        return -1;
                    case LOW:
                        return 13;
                    case NORMAL:
                        return INSTANCE.pick(forPlay, Integer.valueOf(14), Integer.valueOf(15)).intValue();
                    case HQ:
                        return INSTANCE.pick(forPlay, Integer.valueOf(17), Integer.valueOf(18)).intValue();
                    case SQ:
                        return 20;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case RING:
                switch (quality) {
                    case NULL:
                    case HQ:
                    case SQ:
                        return -1;
                    case LOW:
                        return 21;
                    case NORMAL:
                        return INSTANCE.pick(forPlay, Integer.valueOf(22), Integer.valueOf(23)).intValue();
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case LOCAL:
                return -1;
            case KSONG:
                switch (quality) {
                    case NULL:
                    case LOW:
                    case SQ:
                        return -1;
                    case NORMAL:
                        return 24;
                    case HQ:
                        return 25;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case NORMAL_2:
                break;
            case NORMAL_3:
                break;
            case URL:
                return -1;
            case URL_2:
                return -1;
            default:
                throw new NoWhenBranchMatchedException();
        }
        switch (quality) {
            case NULL:
                return -1;
            case LOW:
                return 1;
            case NORMAL:
                return (SongOptionChecks.isOption2Or4(songSwitch) || !SongOptionChecks.isOption16384(songSwitch)) ? INSTANCE.pick(forPlay, Integer.valueOf(2), Integer.valueOf(3)).intValue() : 27;
            case HQ:
                return INSTANCE.pick(forPlay, Integer.valueOf(5), Integer.valueOf(6)).intValue();
            case SQ:
                return 8;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Builds a bit mask with one bit per quality that has a non-empty file.
    public static final int getFileSwitchForAudioStreaming$song_release(SongFiles file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        int fileSwitch = 0;
        if (file.size96aac > 0) {
            fileSwitch = 0 | (1 << SongQuality.NORMAL.getValue());
        }
        if (file.sizeTry > 0) {
            fileSwitch |= 1 << SongQuality.NORMAL.getValue();
        }
        if (file.size192aac > 0) {
            fileSwitch |= 1 << SongQuality.HQ.getValue();
        }
        return file.sizeFlac > 0 ? fileSwitch | (1 << SongQuality.SQ.getValue()) : fileSwitch;
    }

    public static final int getPlayableSwitchForAudioStreaming$song_release(int songSwitch) {
        int playableSwitch = 0;
        if (SongOptionChecks.isOption2(songSwitch) || SongOptionChecks.isOption16384(songSwitch)) {
            playableSwitch = 0 | (1 << SongQuality.NORMAL.getValue());
        }
        if (SongOptionChecks.isOption4(songSwitch)) {
            playableSwitch |= 1 << SongQuality.HQ.getValue();
        }
        return SongOptionChecks.isOption8(songSwitch) ? playableSwitch | (1 << SongQuality.SQ.getValue()) : playableSwitch;
    }

    // Picks the play variant when forPlay is true, else the download variant.
    private final <T> T pick(boolean forPlay, T playValue, T downloadValue) {
        return forPlay ? playValue : downloadValue;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0004\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004\u00a8\u0006\u0005", d2 = {"Lcom/tencent/component/song/SongQualityUtil$QualityType;", "", "(Ljava/lang/String;I)V", "Download", "Play", "song_release"})
    public enum QualityType {
        Download,
        Play;

        private QualityType() {
        }
    }
}
