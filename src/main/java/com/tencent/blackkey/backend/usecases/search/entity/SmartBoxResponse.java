/*
 * Gson-bound model of a smart-box reply: a search id, a total count and a list of items, each
 * holding a hint and a highlighted hint. Missing keys leave fields null or zero, so getItems may
 * return null. Equality and hashing cover every declared field at both levels.
 */
package com.tencent.blackkey.backend.usecases.search.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SmartBoxResponse {
    @SerializedName(value = "items")
    private List<SmartBoxItem> items;

    @SerializedName(value = "search_id")
    private String searchId;

    @SerializedName(value = "total_num")
    private int totalNum;


    public final List<SmartBoxItem> getItems() {
        return this.items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartBoxResponse)) {
            return false;
        }
        SmartBoxResponse other = (SmartBoxResponse) o;
        // The item lists are compared element by element through SmartBoxItem.equals, so the same
        // items in another order do not match.
        return Intrinsics.areEqual(this.searchId, other.searchId) && this.totalNum == other.totalNum
                && Intrinsics.areEqual(this.items, other.items);
    }

    @Override
    public int hashCode() {
        int itemsHash = 0;
        // Example with searchId null, totalNum 3 and items null: (0*31+3)*31 = 93, plus 0 gives
        // 93.
        int hashCode2 = (((this.searchId != null ? this.searchId.hashCode() : 0) * 31) + this.totalNum) * 31;
        List items = this.items;
        if (items != null) {
            itemsHash = items.hashCode();
        }
        return hashCode2 + itemsHash;
    }

    @Override
    public java.lang.String toString() {
        return "SmartBoxResp(searchId=" + this.searchId + ", total=" + this.totalNum + ", items=" + this.items + ")";
    }


    /**
     * One entry of the reply, holding the plain hint text and its highlighted variant; only the
     * plain hint has a getter.
     */
    public static final class SmartBoxItem {
        @SerializedName(value = "hint_hilight")
        private String hintHighlight;

        @SerializedName(value = "hint")
        private String hint;


        public final String getHint() {
            return this.hint;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SmartBoxItem)) {
                return false;
            }
            SmartBoxItem other = (SmartBoxItem) o;
            return Intrinsics.areEqual(this.hint, other.hint)
                    && Intrinsics.areEqual(this.hintHighlight, other.hintHighlight);
        }

        @Override
        public int hashCode() {
            int i = 0;
            // With hint and hintHighlight both null this gives 0*31 + 0 = 0, the same hash as any
            // other all-null item, which equals also treats as equal.
            int hashCode = (this.hint != null ? this.hint.hashCode() : 0) * 31;
            if (this.hintHighlight != null) {
                i = this.hintHighlight.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public java.lang.String toString() {
            return "SmartBoxCgiItem(hint=" + this.hint + ", highlight=" + this.hintHighlight + ")";
        }
    }


}
