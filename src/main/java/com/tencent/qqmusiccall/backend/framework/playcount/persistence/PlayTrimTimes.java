package com.tencent.qqmusiccall.backend.framework.playcount.persistence;

/**
 * Row of the PlayTrimTimes table: how many times the trim trimLoRId (of kind trimType, cut from
 * the song relatedSongKey) was played. trimLoRId is the primary key.
 */
public final class PlayTrimTimes {
    private final long trimLoRId;
    private final int trimType;
    private final long relatedSongKey;
    private final long playTimes;

    public PlayTrimTimes(long trimLoRId, int trimType, long relatedSongKey, long playTimes) {
        this.trimLoRId = trimLoRId;
        this.trimType = trimType;
        this.relatedSongKey = relatedSongKey;
        this.playTimes = playTimes;
    }

    public final long getTrimLoRId() {
        return this.trimLoRId;
    }

    public final int getTrimType() {
        return this.trimType;
    }

    public final long getRelatedSongKey() {
        return this.relatedSongKey;
    }

    public final long getPlayTimes() {
        return this.playTimes;
    }
}
