/*
 * Value object pairing a song key with an order value, with equality, hashing and text form over
 * both fields.
 */
package com.tencent.component.song.persistence;

public final class LocalSongRelate {
    private long songKey;
    private long order;

    public LocalSongRelate(long songKey, long order) {
        this.songKey = songKey;
        this.order = order;
    }

    public final long getSongKey() {
        return this.songKey;
    }

    public final long getOrder() {
        return this.order;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LocalSongRelate) && this.songKey == ((LocalSongRelate) obj).songKey && this.order == ((LocalSongRelate) obj).order;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XORing its two halves, then combines them as 31 * key
        // hash + order hash, so equal pairs hash equally.
        return (((int) (this.songKey ^ (this.songKey >>> 32))) * 31) + ((int) (this.order ^ (this.order >>> 32)));
    }

    @Override
    public String toString() {
        return "LocalSongRelate(songKey=" + this.songKey + ", order=" + this.order + ")";
    }
}
