package com.bribetro.core;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LyricLineTest {

    @Test
    public void aLineWithoutItemsIsCopiedAsAnEmptyLine() {
        LyricLine copy = new LyricLine(new LyricLine(10, 0, null));

        assertTrue(copy.isEmpty());
    }
}
