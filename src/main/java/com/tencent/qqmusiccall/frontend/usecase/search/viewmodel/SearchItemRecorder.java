/*
 * Holds the ten values recorded for one shown search item: ids, type, position, doc id, query,
 * result type, region, text and page. Strings are checked non-null on construction and in every
 * setter, while the two ints are not checked. Callers either pass all values, pass a default mask
 * that swaps chosen arguments for empty strings, 0 or page 1, or use the no-argument form that
 * defaults everything. Equality, hashing and the text form all cover the same ten fields, so
 * recorders holding equal values behave alike as map keys.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchItemRecorder {
    @NotNull
    private String searchId;
    /**
     * Set by the recording helper to the session's smart count rendered as text.
     */
    @NotNull
    private String subSearchId;
    @NotNull
    private String searchItemType;
    /**
     * Position of the item inside its region; any int is accepted, including negatives.
     */
    private int positionInRegion;
    @NotNull
    private String docId;
    @NotNull
    private String query;
    @NotNull
    private String resType;
    @NotNull
    private String region;
    @NotNull
    private String text;
    /**
     * Has no setter here, so it keeps the constructor value; the defaulted forms give 1.
     */
    private int page;

    public SearchItemRecorder(@NotNull String searchId, @NotNull String subSearchId, @NotNull String searchItemType, int positionInRegion, @NotNull String docId, @NotNull String query, @NotNull String resType, @NotNull String region, @NotNull String text, int page) {
        super();
        // Check messages use the names sub_searchid and res_type, the same labels toString prints,
        // rather than the field names.
        Intrinsics.checkParameterIsNotNull(searchId, "searchId");
        Intrinsics.checkParameterIsNotNull(subSearchId, "sub_searchid");
        Intrinsics.checkParameterIsNotNull(searchItemType, "searchItemType");
        Intrinsics.checkParameterIsNotNull(docId, "docId");
        Intrinsics.checkParameterIsNotNull(query, "query");
        Intrinsics.checkParameterIsNotNull(resType, "res_type");
        Intrinsics.checkParameterIsNotNull(region, "region");
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.searchId = searchId;
        this.subSearchId = subSearchId;
        this.searchItemType = searchItemType;
        this.positionInRegion = positionInRegion;
        this.docId = docId;
        this.query = query;
        this.resType = resType;
        this.region = region;
        this.text = text;
        this.page = page;
    }

    public final void setSearchId(@NotNull String searchId) {
        // Every setter rejects null the same way, naming the value only as <set-?>.
        Intrinsics.checkParameterIsNotNull(searchId, "<set-?>");
        this.searchId = searchId;
    }

    public final void setSubSearchId(@NotNull String subSearchId) {
        Intrinsics.checkParameterIsNotNull(subSearchId, "<set-?>");
        this.subSearchId = subSearchId;
    }

    public final void setSearchItemType(@NotNull String searchItemType) {
        Intrinsics.checkParameterIsNotNull(searchItemType, "<set-?>");
        this.searchItemType = searchItemType;
    }

    public final void setPositionInRegion(int positionInRegion) {
        this.positionInRegion = positionInRegion;
    }

    public final void setDocId(@NotNull String docId) {
        Intrinsics.checkParameterIsNotNull(docId, "<set-?>");
        this.docId = docId;
    }

    public final void setQuery(@NotNull String query) {
        Intrinsics.checkParameterIsNotNull(query, "<set-?>");
        this.query = query;
    }

    public final void setResType(@NotNull String resType) {
        Intrinsics.checkParameterIsNotNull(resType, "<set-?>");
        this.resType = resType;
    }

    public final void setRegion(@NotNull String region) {
        Intrinsics.checkParameterIsNotNull(region, "<set-?>");
        this.region = region;
    }

    public final void setText(@NotNull String text) {
        Intrinsics.checkParameterIsNotNull(text, "<set-?>");
        this.text = text;
    }

    // Each set bit of defaultMask replaces the matching argument with its default value.
    public SearchItemRecorder(String searchId, String subSearchId, String searchItemType, int positionInRegion, String docId, String query, String resType, String region, String text, int page, int defaultMask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 searchId, 2 subSearchId, 4 searchItemType, 8
        // positionInRegion (0), 16 docId, 32 query, 64 resType, 128 region, 256 text, 512 page
        // (1), and string bits give "". For example, mask 5 empties searchId and searchItemType
        // and keeps the rest. An unmasked null string still fails the main constructor's checks.
        this((defaultMask & 1) != 0 ? "" : searchId, (defaultMask & 2) != 0 ? "" : subSearchId,
                (defaultMask & 4) != 0 ? "" : searchItemType, (defaultMask & 8) != 0 ? 0 : positionInRegion,
                (defaultMask & 16) != 0 ? "" : docId, (defaultMask & 32) != 0 ? "" : query,
                (defaultMask & 64) != 0 ? "" : resType, (defaultMask & 128) != 0 ? "" : region,
                (defaultMask & 256) != 0 ? "" : text, (defaultMask & 512) != 0 ? 1 : page);
    }

    public SearchItemRecorder() {
        // Mask 1023 sets all ten bits, so every string is empty, position is 0 and page is 1; all
        // the nulls passed here are replaced.
        this((String)null, (String)null, (String)null, 0, (String)null, (String)null, (String)null, (String)null, (String)null, 0, 1023, (DefaultConstructorMarker)null);
    }

    @Override
	public boolean equals(Object other) {
        // The same reference is equal at once; otherwise all ten fields must match, strings by
        // null-aware equality and ints by ==.
        if (this != other) {
            if (other instanceof SearchItemRecorder) {
                SearchItemRecorder recorder = (SearchItemRecorder)other;
                if (Intrinsics.areEqual(this.searchId, recorder.searchId) && Intrinsics.areEqual(this.subSearchId, recorder.subSearchId) && Intrinsics.areEqual(this.searchItemType, recorder.searchItemType) && this.positionInRegion == recorder.positionInRegion && Intrinsics.areEqual(this.docId, recorder.docId) && Intrinsics.areEqual(this.query, recorder.query) && Intrinsics.areEqual(this.resType, recorder.resType) && Intrinsics.areEqual(this.region, recorder.region) && Intrinsics.areEqual(this.text, recorder.text) && this.page == recorder.page) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
	public int hashCode() {
        // Uses the same ten fields in the same order as equals, so equal recorders hash equal; a
        // null string would count as 0, though the checks keep the fields non-null.
        String value = this.searchId;
        int textHash = 0;
        int searchIdHash;
        if (value != null) {
            searchIdHash = value.hashCode();
        } else {
            searchIdHash = 0;
        }

        value = this.subSearchId;
        int subSearchIdHash;
        if (value != null) {
            subSearchIdHash = value.hashCode();
        } else {
            subSearchIdHash = 0;
        }

        value = this.searchItemType;
        int searchItemTypeHash;
        if (value != null) {
            searchItemTypeHash = value.hashCode();
        } else {
            searchItemTypeHash = 0;
        }

        value = this.docId;
        int docIdHash;
        if (value != null) {
            docIdHash = value.hashCode();
        } else {
            docIdHash = 0;
        }

        value = this.query;
        int queryHash;
        if (value != null) {
            queryHash = value.hashCode();
        } else {
            queryHash = 0;
        }

        value = this.resType;
        int resTypeHash;
        if (value != null) {
            resTypeHash = value.hashCode();
        } else {
            resTypeHash = 0;
        }

        value = this.region;
        int regionHash;
        if (value != null) {
            regionHash = value.hashCode();
        } else {
            regionHash = 0;
        }

        value = this.text;
        if (value != null) {
            textHash = value.hashCode();
        }

        // A 31-based fold, hash = 31 * hash + next, over searchId, subSearchId, searchItemType,
        // positionInRegion, docId, query, resType, region, text and page; overflow wraps as
        // ordinary int arithmetic.
        return ((((((((searchIdHash * 31 + subSearchIdHash) * 31 + searchItemTypeHash) * 31 + this.positionInRegion) * 31 + docIdHash) * 31 + queryHash) * 31 + resTypeHash) * 31 + regionHash) * 31 + textHash) * 31 + this.page;
    }

    @NotNull
    @Override
    public String toString() {
        return "SearchItemRecorder(searchId=" + this.searchId + ", sub_searchid=" + this.subSearchId + ", searchItemType=" + this.searchItemType + ", positionInRegion=" + this.positionInRegion + ", docId=" + this.docId + ", query=" + this.query + ", res_type=" + this.resType + ", region=" + this.region + ", text=" + this.text + ", page=" + this.page + ")";
    }
}
