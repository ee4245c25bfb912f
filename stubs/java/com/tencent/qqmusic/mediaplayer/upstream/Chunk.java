// Stand-in for the maker's player SDK (com.tencent.qqmusic.mediaplayer, not served): the part of a media
// a loader fetches, from a start offset for a size (-1: to the end).
package com.tencent.qqmusic.mediaplayer.upstream;

public class Chunk {
    public final Object tag;
    public final long start;
    public final long size;

    public Chunk(Object tag, long start, long size) {
        this.tag = tag;
        this.start = start;
        this.size = size;
    }

    @Override
    public String toString() {
        return "Chunk{start=" + start + ", size=" + size + "}";
    }
}
