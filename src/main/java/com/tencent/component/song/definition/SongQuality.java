/*
 * Maps an int quality level to one of five constants, from NULL (-1) up to SQ (3), and steps a
 * level one place down. The static of method and Companion.of give the same result, and any value
 * outside -1 to 3 becomes NULL.
 */
package com.tencent.component.song.definition;

import kotlin.NoWhenBranchMatchedException;

/**
 * Indicates the song quality.
 */
public enum SongQuality {

    /**
     * Indicates invalid quality or quality not set
     */
    NULL(-1),

    /**
     * Illustrates low quality
     */
    LOW(0),

    /**
     * Illustrates normal quality
     */
    NORMAL(1),

    /**
     * Illustrates high quality
     */
    HQ(2),

    /**
     * Illustrates ultra high quality
     */
    SQ(3),
    ;

    private final int value;

    SongQuality(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Each call moves one level lower. LOW and NULL both give NULL, so repeated calls end at NULL;
     * for example SQ, HQ, NORMAL, LOW, NULL.
     */
    public final SongQuality downgrade() {
        switch (this) {
            case NULL:
                return SongQuality.NULL;
            case LOW:
                return SongQuality.NULL;
            case NORMAL:
                return SongQuality.LOW;
            case HQ:
                return SongQuality.NORMAL;
            case SQ:
                return SongQuality.HQ;
            // Every constant has a case above, so this branch is not reached by the five constants
            // defined here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final SongQualityCompanion Companion = new SongQualityCompanion();
    public static final SongQuality of(int value) { return Companion.of(value); }

    public static final class SongQualityCompanion {
        public final SongQuality of(int value) {
            // Compares against each constant's value in turn. Example: of(2) gives HQ, and of(7)
            // matches none, so it falls through to NULL.
            return value == SongQuality.NULL.getValue() ? SongQuality.NULL : (value == SongQuality.LOW.getValue() ? SongQuality.LOW : (value == SongQuality.NORMAL.getValue() ? SongQuality.NORMAL : (value == SongQuality.HQ.getValue() ? SongQuality.HQ : (value == SongQuality.SQ.getValue() ? SongQuality.SQ : SongQuality.NULL))));
        }

        private SongQualityCompanion() {
        }
    }
}
