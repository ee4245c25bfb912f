/*
 * A list cell for one past search text that also carries a recorder of search-item fields. The
 * recorder starts filled for a history entry and is overwritten through the shared recording
 * helper whenever the item is recorded.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.backend.frameworks.search.SearchSession;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryItem
    extends BaseCell implements SearchItemRecordable {
    private final String title;
    private final SearchItemRecorder recorder;

    public SearchHistoryItem(String title) {
        super(0L, 1, null);
        this.title = title;
        String text = this.title;
        // Mask 731 sets bits 1, 2, 8, 16, 64, 128 and 512, so the recorder starts with empty ids,
        // doc id, res type and region, position 0 and page 1. It gets type "history" and the title
        // as both query and text. A null title fails the recorder's non-null checks.
        this.recorder = new SearchItemRecorder((String)null, (String)null, "history", 0, (String)null, text, (String)null, (String)null, text, 0, 731, (DefaultConstructorMarker)null);
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @Override
    public void recordSearechItem(@NotNull SearchSession session, @NotNull String type, int positionInRegion, String docId, @NotNull String resType, @NotNull String region, @NotNull String text) {
        Intrinsics.checkParameterIsNotNull(session, "session");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(resType, "res_type");
        Intrinsics.checkParameterIsNotNull(region, "region");
        Intrinsics.checkParameterIsNotNull(text, "text");
        // This writes into this item's single stored recorder, and the query taken from the
        // session replaces the title set at construction.
        SearchItemRecordHelper.recordItem(this, session, type, positionInRegion, docId, resType, region, text);
    }

    @NotNull
    @Override
    public SearchItemRecorder getSearchItemRecorder() {
        return this.recorder;
    }
}
