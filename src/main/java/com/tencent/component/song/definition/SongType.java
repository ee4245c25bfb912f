package com.tencent.component.song.definition;

/**
 * Indicates the origin of song (local, network (online), ring, etc).
 */
public enum SongType {

    /**
     * Indicates the local file
     */
    LOCAL(-1, false),

    /**
     * Indicates the normal song
     */
    NORMAL(1, true),
    NORMAL_2(0, true),
    NORMAL_3(2, true),

    /**
     * Indicates the network file
     */
    URL(4, false),
    URL_2(10, false),

    /**
     * Indicates that the song is only for low quality.
     */
    LOW_QUALITY(111, true),

    /**
     * Indicates the rings
     */
    RING(112, true),

    KSONG(113, true),;

    private final int value;
    private final boolean formal;

    public final int getValue() {
        return value;
    }

    public final boolean getFormal() {
        return formal;
    }

    public final boolean isLocal() {
        return this == LOCAL;
    }

    /**
     * True for all three normal variants, although of() only ever yields NORMAL among them.
     */
    public final boolean inPaints() {
        return this == NORMAL || this == NORMAL_2 || this == NORMAL_3;
    }

    SongType(int value, boolean formal) {
        this.value = value;
        this.formal = formal;
    }

    public static final SongTypeCompanion Companion = new SongTypeCompanion();
    public static final SongType of(int value) { return Companion.of(value); }

    public static final class SongTypeCompanion {
        /**
         * of never returns NORMAL_2, NORMAL_3 or URL_2. Values 0 and 2 become NORMAL and 10
         * becomes URL, so of(x).getValue() can differ from x.
         */
        public final SongType of(int value) {

            // compatible with some unexpected values:
            // 0  : used as NORMAL
            // 10 : used as URL
            // unknown values are used as LOCAL
            SongType type;
            if (value == SongType.LOCAL.getValue()) {
                type = SongType.LOCAL;
            } else if (value == SongType.NORMAL.getValue() || value == SongType.NORMAL_2.getValue() || value == SongType.NORMAL_3.getValue()) {
                type = SongType.NORMAL;
            } else if (value == SongType.URL.getValue() || value == SongType.URL_2.getValue()) {
                type = SongType.URL;
            } else if (value == SongType.LOW_QUALITY.getValue()) {
                type = SongType.LOW_QUALITY;
            } else if (value == SongType.RING.getValue()) {
                type = SongType.RING;
            } else {
                if (value == SongType.KSONG.getValue()) {
                    type = SongType.KSONG;
                } else {
                    // Unrecognised values such as 5 or -7 fall back to LOCAL instead of throwing.
                    type = SongType.LOCAL;
                }
            }

            return type;
        }

        private SongTypeCompanion() {
        }
    }
} // end of enum type SongType
