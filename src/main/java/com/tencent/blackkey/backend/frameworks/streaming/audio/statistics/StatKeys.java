/*
 * Defines the string keys used in play statistics bundles, plus the numeric codes reported for
 * quality, error source, play location, repeat mode and cache state. Each key constant registers
 * itself through the shared INSTANCE while the class initializes. Getters hand the strings to
 * writers such as BundleStatCollector, which seeds err and errcode. The enums carry explicit stat
 * values that differ from their ordinals, so reports must read the value accessor, not ordinal().
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.statistics;

import android.annotation.SuppressLint;

import com.tencent.component.song.definition.SongQualityTypes;

public final class StatKeys extends StatKeyBuilder {

    /**
     * Must stay above the key constants: static fields initialize in source order, and each key
     * calls INSTANCE.registerKey, which would throw NullPointerException if INSTANCE were still
     * null.
     */
    public static final StatKeys INSTANCE = new StatKeys();

    /**
     * Each constant is the literal key string; registerKey only records it, so the field value
     * equals the literal.
     */
    private static final String songIdKey = INSTANCE.registerKey("songid");
    private static final String songTypeKey = INSTANCE.registerKey("songtype");
    private static final String watchIdKey = INSTANCE.registerKey("watch_id");
    private static final String watchTypeKey = INSTANCE.registerKey("watchtype");
    private static final String mediaDurationKey = INSTANCE.registerKey("mediaDuration");
    private static final String timeKey = INSTANCE.registerKey("time");
    private static final String playTypeKey = INSTANCE.registerKey("playtype");
    private static final String error = INSTANCE.registerKey("err");
    private static final String errorCode = INSTANCE.registerKey("errcode");
    private static final String hasFirstBufferKey = INSTANCE.registerKey("hasFirstBuffer");
    private static final String secondCacheCountKey = INSTANCE.registerKey("secondCacheCount");
    private static final String clippedKey = INSTANCE.registerKey("clipped");
    private static final String time2Key = INSTANCE.registerKey("time2");
    private static final String retryKey = INSTANCE.registerKey("retry");
    private static final String streamUrlKey = INSTANCE.registerKey("streamurl");
    private static final String hostKey = INSTANCE.registerKey("host");
    private static final String cvKey = INSTANCE.registerKey("cv");
    private static final String fileTypeKey = INSTANCE.registerKey("filetype");
    private static final String traceKey = INSTANCE.registerKey("trace");
    private static final String tjReportKey = INSTANCE.registerKey("tjreport");
    private static final String playDeviceKey = INSTANCE.registerKey("playdevice");
    private static final String topIdKey = INSTANCE.registerKey("topid");
    private static final String topTypeKey = INSTANCE.registerKey("toptype");
    private static final String string23Key = INSTANCE.registerKey("string23");
    private static final String outDevKey = INSTANCE.registerKey("outdev");
    private static final String urlKey = INSTANCE.registerKey("url");
    private static final String searchIdKey = INSTANCE.registerKey("searchid");
    private static final String docIdKey = INSTANCE.registerKey("docid");
    private static final String playModeKey = INSTANCE.registerKey("playmode");
    private static final String vkeyKey = INSTANCE.registerKey("vkey");
    private static final String opTimeKey = INSTANCE.registerKey("optime");
    private static final String timeKeyName = INSTANCE.registerKey("timekey");
    private static final String uuidKey = INSTANCE.registerKey("uuid");
    private static final String uidKey = INSTANCE.registerKey("uid");
    private static final String openUdidKey = INSTANCE.registerKey("OpenUDID");
    /**
     * Registers the same literal as openUdidKey, so both getters return one string and the set
     * holds it once.
     */
    private static final String openUdidSecondKey = INSTANCE.registerKey("OpenUDID");
    private static final String imeiKey = INSTANCE.registerKey("imei");
    private static final String mccKey = INSTANCE.registerKey("mcc");
    private static final String netTypeKey = INSTANCE.registerKey("nettype");
    private static final String osKey = INSTANCE.registerKey("os");
    private static final String modelKey = INSTANCE.registerKey("model");
    private static final String version = INSTANCE.registerKey("version");
    private static final String cdnKey = INSTANCE.registerKey("cdn");
    private static final String cdnIpKey = INSTANCE.registerKey("cdnip");
    private static final String downSizeKey = INSTANCE.registerKey("downsize");
    private static final String vipKey = INSTANCE.registerKey("vip");
    private static final String hijackFlagKey = INSTANCE.registerKey("hijackflag");
    private static final String singerIdKey = INSTANCE.registerKey("singerid");
    private static final String fromKey = INSTANCE.registerKey("from");
    private static final String vidKey = INSTANCE.registerKey("vid");
    private static final String secondBufferTimeKey = INSTANCE.registerKey("secondBufferTime");

    /**
     * Private, so INSTANCE is the only instance and the only registry of keys.
     */
    private StatKeys() {}

    /**
     * Each getter returns a static constant; it is reached through INSTANCE only because the
     * getters are instance methods, as in StatKeys.INSTANCE.getSongIdKey().
     */
    public final String getSongIdKey() {
        return songIdKey;
    }

    public final String getSongTypeKey() {
        return songTypeKey;
    }

    public final String getWatchIdKey() {
        return watchIdKey;
    }

    public final String getWatchTypeKey() {
        return watchTypeKey;
    }

    public final String getMediaDurationKey() {
        return mediaDurationKey;
    }

    public final String getTimeKey() {
        return timeKey;
    }

    public final String getPlayTypeKey() {
        return playTypeKey;
    }

    /**
     * Key under which the StatSource value goes, as produced by ReportCodeMapper.toReportCode;
     * BundleStatCollector writes 0 here when the key is absent.
     */
    public final String getError() {
        return error;
    }

    /**
     * Key for the packed errorCode from ReportCodeMapper, with a detail state in the high 32 bits
     * and a branch code in the low 32 bits; also seeded with 0.
     */
    public final String getErrorCode() {
        return errorCode;
    }

    public final String getHasFirstBufferKey() {
        return hasFirstBufferKey;
    }

    public final String getSecondCacheCountKey() {
        return secondCacheCountKey;
    }

    public final String getClippedKey() {
        return clippedKey;
    }

    public final String getTime2Key() {
        return time2Key;
    }

    public final String getRetryKey() {
        return retryKey;
    }

    public final String getHost() {
        return hostKey;
    }

    public final String getCvKey() {
        return cvKey;
    }

    public final String getFileTypeKey() {
        return fileTypeKey;
    }

    public final String getTraceKey() {
        return traceKey;
    }

    public final String getTjReportKey() {
        return tjReportKey;
    }

    public final String getTopIdKey() {
        return topIdKey;
    }

    public final String getTopTypeKey() {
        return topTypeKey;
    }

    public final String getUrlKey() {
        return urlKey;
    }

    public final String getPlayModeKey() {
        return playModeKey;
    }

    public final String getVkeyKey() {
        return vkeyKey;
    }

    public final String getOpenUdidKey() {
        return openUdidKey;
    }

    public final String getOpenUdidSecondKey() {
        return openUdidSecondKey;
    }

    public final String getImei() {
        return imeiKey;
    }

    public final String getMcc() {
        return mccKey;
    }

    public final String getNetTypeKey() {
        return netTypeKey;
    }

    public final String getOsKey() {
        return osKey;
    }

    public final String getModel() {
        return modelKey;
    }

    public final String getCdn() {
        return cdnKey;
    }

    public final String getCdnIpKey() {
        return cdnIpKey;
    }

    public final String getDownSizeKey() {
        return downSizeKey;
    }

    public final String getHijackFlagKey() {
        return hijackFlagKey;
    }

    public final String getFromKey() {
        return fromKey;
    }

    public final String getSecondBufferTimeKey() {
        return secondBufferTimeKey;
    }

    // Maps a song quality type to the quality code used in play statistics; -1 if unknown.
    @SuppressLint("SwitchIntDef")
    public final int toStatValue(@SongQualityTypes int quality) {
        // Unlisted inputs fall through to -1. For example, 0 gives 1, 1 gives 4, 26 gives 13, and
        // 4 has no case, so it gives -1. The output is not ordered like the input, since 3 maps to
        // 3 but 1 maps to 4.
        switch (quality) {
            case 0:
                return 1;
            case 3:
                return 3;
            case 1:
                return 4;
            case 2:
                return 5;
            case 5:
                return 8;
            case 8:
                return 10;
            case 6:
                return 6;
            case 26:
                // Hexadecimal 0xD is 13, the code for input 26.
                return 0xD;
        }

        return -1;
    }

    /**
     * Source of an error as written under the err key; ReportCodeMapper emits OTHER, NETWORK, VKEY
     * and BLOCK. Values run from 1 to 7, one above each ordinal, so OTHER reports 1, not 0.
     */
    public enum StatSource {
        OTHER(1),
        NETWORK(2),
        SYSTEM_PLAYER(3),
        QQMUSIC_PLAYER(4),
        VKEY(5),
        MEDIA_MANAGER(6),
        BLOCK(7);

        private final int statValue;

        /**
         * Each constant passes its code here; the field is final, so a code cannot change at
         * runtime.
         */
        StatSource(int statValue) {
            this.statValue = statValue;
        }

        public final int getStatValue() {
            return statValue;
        }
    }

    /**
     * Location codes skip 3: ONLINE has ordinal 2 but reports 4, so code must use getStatValue.
     */
    public enum PlayLocation {
        LOCAL(1),
        DOWNLOAD(2),
        ONLINE(4);

        private final int statValue;

        PlayLocation(int statValue) {
            this.statValue = statValue;
        }

        public final int getStatValue() {
            return statValue;
        }
    }

    /**
     * Codes run from 1 to 4 in declaration order, each one above its ordinal.
     */
    public enum RepeatMode {
        LIST_REPEAT(1),
        SONG_REPEAT(2),
        LIST_SHUFFLE(3),
        OTHER(4);

        private final int statValue;

        RepeatMode(int statValue) {
            this.statValue = statValue;
        }

        public final int getStatValue() {
            return statValue;
        }
    }

    /**
     * Codes follow declaration order, not the amount cached: PART is 1, NONE is 2, TOTAL is 3. The
     * accessor is getStateValue, unlike the other enums' getStatValue.
     */
    public enum CacheState {
        PART(1),
        NONE(2),
        TOTAL(3);

        private final int stateValue;

        CacheState(int stateValue) {
            this.stateValue = stateValue;
        }

        public final int getStateValue() {
            return stateValue;
        }
    }
}
