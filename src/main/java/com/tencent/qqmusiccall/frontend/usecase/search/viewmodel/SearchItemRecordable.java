/*
 * Lets a cell expose a recorder and fill it from a search session in one call. The default method
 * and this override path both go through the static helper, which writes every recorder field
 * except page from the session and the given arguments.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.backend.frameworks.search.SearchSession;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public interface SearchItemRecordable {
    @NotNull
    SearchItemRecorder getSearchItemRecorder();

    default void recordSearechItem(@NotNull SearchSession session,
                           @NotNull String type,
                           int positionInRegion,
                           String docId,
                           @NotNull String resType,
                           @NotNull String region,
                           @NotNull String text) {
        SearchItemRecordHelper.recordItem(this, session, type, positionInRegion, docId, resType, region, text);
    }


    public static final class SearchItemRecordHelper {
        public static void recordItem(SearchItemRecordable recordable, @NotNull SearchSession session,
                               @NotNull String type,
                               int positionInRegion,
                               String docId,
                               @NotNull String resType,
                               @NotNull String region,
                               @NotNull String text) {
            // docId is left out of these checks because it may be null; every other reference
            // argument must be non-null.
            Intrinsics.checkParameterIsNotNull(session, "session");
            Intrinsics.checkParameterIsNotNull(type, "type");
            Intrinsics.checkParameterIsNotNull(resType, "res_type");
            Intrinsics.checkParameterIsNotNull(region, "region");
            Intrinsics.checkParameterIsNotNull(text, "text");
            // Each line fetches the recorder again. For an implementation returning one stored
            // recorder, like SearchHistoryItem, every call overwrites what the previous call
            // wrote.
            recordable.getSearchItemRecorder().setSearchId(session.getId());
            // The sub search id is the session's smart count as decimal text; for example, a count
            // of 3 becomes "3".
            recordable.getSearchItemRecorder().setSubSearchId(String.valueOf(session.getSmartCount()));
            recordable.getSearchItemRecorder().setSearchItemType(type);
            recordable.getSearchItemRecorder().setPositionInRegion(positionInRegion);
            // a missing or empty doc id is recorded as ""
            recordable.getSearchItemRecorder().setDocId((docId == null || docId.length() == 0) ? "" : docId);
            // The query comes from the session, not from the item, so it replaces whatever query
            // the recorder held.
            recordable.getSearchItemRecorder().setQuery(session.getQuery());
            recordable.getSearchItemRecorder().setResType(resType);
            recordable.getSearchItemRecorder().setRegion(region);
            recordable.getSearchItemRecorder().setText(text);
        }
    }
}
