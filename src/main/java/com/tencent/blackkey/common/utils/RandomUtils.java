package com.tencent.blackkey.common.utils;

import java.util.Random;

/**
 * Random numbers for file names.
 */
public final class RandomUtils {
    private static final Random random = new Random();

    private RandomUtils() {
    }

    /** A number from start (inclusive) to end (exclusive). */
    public static int randomInRange(int start, int end) {
        return start + random.nextInt(end - start);
    }
}
