/*
 * Ranks video qualities from P270 up to Original, each with a numeric value and a switch mask
 * position. upgrade and downgrade move one step along P270, P480, P720, P1080, Original, and
 * return NULL past either end or when called on NULL. The companion's compare orders raw quality
 * values so that 0 ranks highest.
 */
package com.tencent.blackkey.backend.frameworks.streaming.video;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum VideoQuality implements Comparable<VideoQuality> {
    NULL(-1, -1),
    P270(10, 0),
    P480(20, 1),
    P720(30, 2),
    P1080(40, 3),
    /**
     * Original has value 0, lower than every other real quality, so plain integer comparison would
     * rank it lowest; compare corrects this.
     */
    Original(0, 4);

    /**
     * Runs from 0 for P270 up to 4 for Original, rising with quality; NULL uses -1.
     */
    private final int switchMaskPosition;
    private final int value;
    public static final VideoQualityCompanion Companion = new VideoQualityCompanion(null);

    VideoQuality(final int quality, final int maskPosition) {
        this.value = quality;
        this.switchMaskPosition = maskPosition;
    }

    public final int getSwitchMaskPosition() {
        return switchMaskPosition;
    }

    public final int getValue() {
        return value;
    }

    public final VideoQuality upgrade() {
        VideoQuality videoQuality;
        switch (this) {
            case Original:
                videoQuality = NULL;
                break;
            case P270:
                videoQuality = P480;
                break;
            case P1080:
                videoQuality = Original;
                break;
            case P480:
                videoQuality = P720;
                break;
            case NULL:
                videoQuality = NULL;
                break;
            case P720:
                videoQuality = P1080;
                break;
            default:
                // This branch cannot be reached, because all six constants are handled above.
                throw new NoWhenBranchMatchedException();
        }
        return videoQuality;
    }

    public final VideoQuality downgrade() {
        VideoQuality videoQuality;
        switch (this) {
            case Original:
                videoQuality = P1080;
                break;
            case P270:
                videoQuality = NULL;
                break;
            case P1080:
                videoQuality = P720;
                break;
            case P480:
                videoQuality = P270;
                break;
            case NULL:
                videoQuality = NULL;
                break;
            case P720:
                videoQuality = P480;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Downgrading NULL returns NULL, so repeated downgrades stop there rather than failing.
        return videoQuality;
    }

    public static final class VideoQualityCompanion {
        private VideoQualityCompanion() {
        }

        public VideoQualityCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Compares two quality values; 0 stands for the original quality and ranks above every other value.
         */
        public final int compare(int x, int y) {
            // Two zeros count as equal; a single zero outranks anything, including negative values
            // such as NULL's -1.
            if (x == 0 && y == 0) {
                return 0;
            }
            if (x == 0) {
                return 1;
            }
            if (y == 0) {
                return -1;
            }
            // With neither value zero the result is the numeric difference; for example,
            // compare(10, 40) returns -30 (P270 below P1080), while compare(0, 40) returns 1 and
            // compare(40, 0) returns -1.
            return x - y;
        }

    }

}
