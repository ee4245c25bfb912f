package com.tencent.qqmusiccall.frontend.usecase.video.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video ring of a fetched list: the ring and its counts (favourites, shares, views).
 */
public final class VideoRingItemData implements Serializable {
    @SerializedName("videoRing")
    private final VideoRing videoRing;

    @SerializedName("stats")
    private final Stats stats;

    @SerializedName("isFav")
    private final boolean isFav;

    public VideoRingItemData(VideoRing videoRing, Stats stats, boolean isFav) {
        this.videoRing = videoRing;
        this.stats = stats;
        this.isFav = isFav;
    }

    public final VideoRing getVideoRing() {
        return this.videoRing;
    }

    public final Stats getStats() {
        return this.stats;
    }

    public final boolean isFav() {
        return this.isFav;
    }

    public static final class Stats implements Serializable {
        @SerializedName("favCount")
        private final long favCount;

        @SerializedName("shareCount")
        private final long shareCount;

        @SerializedName("viewCount")
        private final long viewCount;

        public Stats(long favCount, long shareCount, long viewCount) {
            this.favCount = favCount;
            this.shareCount = shareCount;
            this.viewCount = viewCount;
        }

        public final long getFavCount() {
            return this.favCount;
        }

        public final long getShareCount() {
            return this.shareCount;
        }

        public final long getViewCount() {
            return this.viewCount;
        }
    }
}
