package com.tencent.qqmusic.qzdownloader.util;

public class Assertions {
    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }
}
