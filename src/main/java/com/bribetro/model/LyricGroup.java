package com.bribetro.model;

import com.bribetro.core.Sentence;

/**
 * A sentence of a grouped lyric (type 40): type 1 is a lyric line, type 2 its translation.
 */
public class LyricGroup extends Sentence {
    public int type;
}
