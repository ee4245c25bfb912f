/*
 * Response type for lyric search, built on DefaultUrlDecoder, whose nested SearchLyricItem is a
 * Serializable record for one song. It carries up to three lyric texts (lrc, qrc and translation),
 * each with its own timestamp, plus song metadata and bookkeeping times and flags. The class holds
 * data only and performs no checks or conversions.
 */
package com.tencent.blackkey.backend.frameworks.lyric.search;

import com.tencent.blackkey.backend.frameworks.network.request.DefaultUrlDecoder;

import java.io.Serializable;

public final class LyricSearchResponse extends DefaultUrlDecoder {

    public static final class SearchLyricItem implements Serializable {
        // Whether the server had the song's lyric, and the lyric texts with their versions.
        private boolean found;
        /**
         * Any of the three texts may stay null; nothing here requires one to be present when found
         * is true.
         */
        private String lrc;
        private long lrcTimestamp;
        private String qrc;
        private long qrcTimestamp;
        private String translation;
        private long translationTimestamp;
        private String albumName;
        /**
         * Marked transient, so Java serialization skips it and a deserialized item reads false
         * until setCached is called.
         */
        private transient boolean cached;
        /**
         * createTime, expireTime, fetchTime and updateTime are plain longs; no unit, range or
         * ordering is enforced here.
         */
        private long createTime;
        /**
         * Unlike their neighbours, downloaded, fetchTime and lyricUrl have a getter but no setter
         * in this class.
         */
        private boolean downloaded;
        private long expireTime;
        private long fetchTime;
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

        /**
         * Defaults to false for a freshly constructed item until setFound is called.
         */
        public final boolean isFound() {
            return found;
        }

        public final void setFound(boolean found) {
            this.found = found;
        }

        /**
         * Returns the stored string as is, which is null if it was never set.
         */
        public final String getLrc() {
            return lrc;
        }

        public final void setLrc(String lrc) {
            this.lrc = lrc;
        }

        /**
         * Each timestamp is independent of its text: setting lrc leaves lrcTimestamp unchanged.
         */
        public final long getLrcTimestamp() {
            return lrcTimestamp;
        }

        public final void setLrcTimestamp(long lrcTimestamp) {
            this.lrcTimestamp = lrcTimestamp;
        }

        public final String getQrc() {
            return qrc;
        }

        public final void setQrc(String qrc) {
            this.qrc = qrc;
        }

        public final long getQrcTimestamp() {
            return qrcTimestamp;
        }

        public final void setQrcTimestamp(long qrcTimestamp) {
            this.qrcTimestamp = qrcTimestamp;
        }

        public final String getTranslation() {
            return translation;
        }

        public final void setTranslation(String translation) {
            this.translation = translation;
        }

        public final long getTranslationTimestamp() {
            return translationTimestamp;
        }

        public final void setTranslationTimestamp(long translationTimestamp) {
            this.translationTimestamp = translationTimestamp;
        }
    }
}
