/*
 * Gson-bound model of a search reply: the top level holds a code, a version, a body of result
 * lists and paging data in meta. Gson fills the private fields by their SerializedName keys, so a
 * key missing from the JSON leaves its field null or zero, and callers must check the getters for
 * null. The nested types are plain value classes whose equals, hashCode and toString are written
 * out by hand. Each hashCode folds, with the multiplier 31, exactly the fields its equals
 * compares.
 */
package com.tencent.blackkey.backend.usecases.search.entity;

import com.google.gson.annotations.SerializedName;
import com.tencent.component.song.model.SongInfo;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchResponse {
    @SerializedName(value = "body")
    private SearchBody body;

    /**
     * Takes part in equality and hashing but has no getter.
     */
    @SerializedName(value = "code")
    private int code;

    @SerializedName(value = "meta")
    private SearchMeta meta;

    /**
     * Kept as a long, so hashCode folds its high and low 32 bits together.
     */
    @SerializedName(value = "ver")
    private long ver;

    public final SearchBody getBody() {
        return this.body;
    }

    public final SearchMeta getMeta() {
        return this.meta;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchResponse)) {
            return false;
        }
        SearchResponse other = (SearchResponse) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two replies
        // with no body and no meta match when code and ver match.
        return Intrinsics.areEqual(this.body, other.body) && this.code == other.code
                && Intrinsics.areEqual(this.meta, other.meta) && this.ver == other.ver;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Example with body absent, code 0, meta absent and ver 4294967297: the first steps give
        // 0, ver>>>32 is 1, 4294967297^1 is 4294967296, its low 32 bits are 0, and so the hash is
        // 0.
        int hashCode = (((this.body != null ? this.body.hashCode() : 0) * 31) + this.code) * 31;
        SearchMeta searchMeta = this.meta;
        if (searchMeta != null) {
            i = searchMeta.hashCode();
        }
        return ((hashCode + i) * 31) + ((int) (this.ver ^ (this.ver >>> 32)));
    }

    @Override
    public java.lang.String toString() {
        return "SearchGson(body=" + this.body + ", code=" + this.code + ", meta=" + this.meta + ", ver=" + this.ver + ")";
    }


    /**
     * Result lists of one reply: qc words, direct results, ring entries, song entries and video
     * entries, each null when its key is absent.
     */
    public static final class SearchBody {
        @SerializedName(value = "qc")
        private List<SearchQcItem> qc;

        /**
         * Declared as List<Object>, so Gson has no target type here and fills it with its generic
         * maps, lists, strings, numbers or booleans.
         */
        @SerializedName(value = "direct_result")
        private List<Object> directResult;

        @SerializedName(value = "item_ring")
        private List<SearchSongInfo> itemRing;

        @SerializedName(value = "item_song")
        private List<SearchSongInfo> itemSong;

        /**
         * itemVideo takes no part in equals, hashCode or toString, so two bodies that differ only
         * in videos compare equal.
         */
        @SerializedName(value = "item_video")
        private List<VideoRingItemData> itemVideo;

        public final List<VideoRingItemData> getItemVideo() {
            return this.itemVideo;
        }

        public final List<SearchQcItem> getQc() {
            return this.qc;
        }

        public final List<SearchSongInfo> getItemRing() {
            return this.itemRing;
        }

        public final List<SearchSongInfo> getItemSong() {
            return this.itemSong;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SearchBody)) {
                return false;
            }
            SearchBody other = (SearchBody) o;
            return Intrinsics.areEqual(this.qc, other.qc)
                    && Intrinsics.areEqual(this.directResult, other.directResult)
                    && Intrinsics.areEqual(this.itemRing, other.itemRing)
                    && Intrinsics.areEqual(this.itemSong, other.itemSong);
        }

        @Override
        public int hashCode() {
            int itemSongHash = 0;
            // Example with qc null, directResult null, itemRing an empty list (hash 1) and
            // itemSong null: hashCode is 0, withItemRing is (0*31+1)*31 = 31, and the result is
            // 31.
            int hashCode = ((this.qc != null ? this.qc.hashCode() : 0) * 31) + (this.directResult != null ? this.directResult.hashCode() : 0);
            int withItemRing = ((hashCode * 31) + (this.itemRing != null ? this.itemRing.hashCode() : 0)) * 31;
            List itemSong = this.itemSong;
            if (itemSong != null) {
                itemSongHash = itemSong.hashCode();
            }
            return withItemRing + itemSongHash;
        }


        /**
         * One entry of the qc list, holding a word and an integer type; only the word has a
         * getter.
         */
        public static final class SearchQcItem {
            @SerializedName(value = "word")
            private String word;


            @SerializedName(value = "type")
            private int type;

            public final String getWord() {
                return this.word;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof SearchQcItem)) {
                    return false;
                }
                SearchQcItem other = (SearchQcItem) o;
                return this.type == other.type && Intrinsics.areEqual(this.word, other.word);
            }

            @Override
            public int hashCode() {
                // The type is folded first even though word is declared first; for example, type 2
                // with word null gives 62.
                int typeHash = this.type * 31;
                String word = this.word;
                return typeHash + (word != null ? word.hashCode() : 0);
            }

            @Override
            public java.lang.String toString() {
                return "QcItem(type=" + this.type + ", word=" + this.word + ")";
            }

        }


        /**
         * A song entry extended with search-only fields: picture URL, document id, favourite flag,
         * and collect and play counts, all filled by Gson from the keys shown.
         */
        public static final class SearchSongInfo extends SongInfo {
            @SerializedName(value = "pic_url")
            private String picture;


            @SerializedName(value = "docid")
            private String docId;


            /**
             * Held as an int rather than a boolean; getIsFav hands back the raw number.
             */
            @SerializedName(value = "is_fav")
            private int isFav;


            @SerializedName(value = "collect_num")
            private long collectCount;


            @SerializedName(value = "listen_num")
            private long playCount;

            public final long getCollectCount() {
                return this.collectCount;
            }

            public final long getPlayCount() {
                return this.playCount;
            }

            public final String getPicture() {
                return this.picture;
            }

            public final int getIsFav() {
                return this.isFav;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof SearchSongInfo)) {
                    return false;
                }
                SearchSongInfo other = (SearchSongInfo) o;
                // Only the five fields declared in this class are compared and super.equals is not
                // called, so two entries with equal search fields match whatever their inherited
                // SongInfo state.
                return Intrinsics.areEqual(this.docId, other.docId)
                        && this.collectCount == other.collectCount
                        && this.playCount == other.playCount
                        && Intrinsics.areEqual(this.picture, other.picture)
                        && this.isFav == other.isFav;
            }

            @Override
            public int hashCode() {
                // Folds docId, then each count as (int)(v ^ v>>>32), then picture, then isFav.
                // With docId and picture null, both counts 0 and isFav 1, every step stays 0 until
                // the final +1, giving 1.
                int hashCode = (this.docId != null ? this.docId.hashCode() : 0) * 31;
                hashCode = (hashCode + ((int) (this.collectCount ^ (this.collectCount >>> 32)))) * 31;
                hashCode = (hashCode + ((int) (this.playCount ^ (this.playCount >>> 32)))) * 31;
                hashCode = (hashCode + (this.picture != null ? this.picture.hashCode() : 0)) * 31;
                return hashCode + this.isFav;
            }

            @Override
            public java.lang.String toString() {
                return "SearchSongInfoGson(docId=" + this.docId + ", collectCount=" + this.collectCount + ", playCount=" + this.playCount + ", picture=" + this.picture + ", isFav=" + this.isFav + ")";
            }


        }

        @Override
        public java.lang.String toString() {
            return "Body(qc=" + this.qc + ", directResult=" + this.directResult + ", itemRing=" + this.itemRing + ", itemSong=" + this.itemSong + ")";
        }
    }

    /**
     * Paging fields of a reply; only nextPage has a getter, and it reads 0 when the key is absent.
     */
    public static final class SearchMeta {
        @SerializedName(value = "nextpage")
        private int nextPage;

        @SerializedName(value = "perpage")
        private int perPage;

        @SerializedName(value = "ret")
        private int ret;

        @SerializedName(value = "sid")
        private String sid;

        @SerializedName(value = "sum")
        private int sum;

        public final int getNextPage() {
            return this.nextPage;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SearchMeta)) {
                return false;
            }
            SearchMeta other = (SearchMeta) o;
            return this.nextPage == other.nextPage && this.perPage == other.perPage
                    && this.ret == other.ret && Intrinsics.areEqual(this.sid, other.sid)
                    && this.sum == other.sum;
        }

        @Override
        public int hashCode() {
            int sidHash = 0;
            // Example with nextPage 2, perPage 20, ret 0, sid null and sum 5: withPerPage is 82,
            // withRet is (82*31+0)*31 = 78802, and the result is 78802*31+5 = 2442867.
            int withPerPage = (this.nextPage * 31) + this.perPage;
            int withRet = ((withPerPage * 31) + this.ret) * 31;
            String sid = this.sid;
            if (sid != null) {
                sidHash = sid.hashCode();
            }
            return ((withRet + sidHash) * 31) + this.sum;
        }

        @Override
        public java.lang.String toString() {
            return "Meta(nextPage=" + this.nextPage + ", perpage=" + this.perPage + ", ret=" + this.ret + ", sid=" + this.sid + ", sum=" + this.sum + ")";
        }

    }

}
