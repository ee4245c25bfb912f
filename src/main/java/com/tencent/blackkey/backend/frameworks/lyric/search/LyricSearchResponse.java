package com.tencent.blackkey.backend.frameworks.lyric.search;

import com.tencent.blackkey.backend.frameworks.network.request.DefaultUrlDecoder;

import java.io.Serializable;

public final class LyricSearchResponse extends DefaultUrlDecoder {

    /**
     * One lyric match. Only the non-transient fields survive serialization.
     */
    public static final class Candidate implements Serializable {
        private String albumName;
        /**
         * Transient, so this reads back as false after deserialization whatever it was before.
         */
        private transient boolean cached;
        private long createTime;
        private boolean downloaded;
        private long expireTime;
        private long fetchTime;
        /**
         * lyricUrl, downloaded and fetchTime have getters but no setters in this class.
         */
        private String lyricUrl;
        private String singerName;
        private String songName;
        private long updateTime;

        public final String getAlbumName() {
            return albumName;
        }

        public final long getCreateTime() {
            return createTime;
        }

        public final long getExpireTime() {
            return expireTime;
        }

        public final long getFetchTime() {
            return fetchTime;
        }

        public final String getLyricUrl() {
            return lyricUrl;
        }

        public final String getSingerName() {
            return singerName;
        }

        public final String getSongName() {
            return songName;
        }

        public final long getUpdateTime() {
            return updateTime;
        }

        public final boolean isCached() {
            return cached;
        }

        public final boolean isDownloaded() {
            return downloaded;
        }

        public final void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public final void setCached(boolean cached) {
            this.cached = cached;
        }

        public final void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public final void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public final void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public final void setSongName(String songName) {
            this.songName = songName;
        }

        public final void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
