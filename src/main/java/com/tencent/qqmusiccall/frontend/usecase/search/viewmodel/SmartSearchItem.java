/*
 * A search-result cell holding one title and a SearchItemRecorder built once in its constructor,
 * with "smart" and the title filling some of its slots. recordSearechItem passes this cell plus
 * the caller's session, type, position, ids, region and text to the shared SearchItemRecordHelper,
 * while getSearchItemRecorder exposes the recorder built here.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.backend.frameworks.search.SearchSession;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

public final class SmartSearchItem extends BaseCell implements SearchItemRecordable {
    private final String title;
    private final SearchItemRecorder searchItemRecorder;

    public SmartSearchItem(String title) {
        super(0L, 1, null);
        this.title = title;
        this.searchItemRecorder = new SearchItemRecorder(null, null, "smart", 0, null, title, null, null, title, 0, 731, null);
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public void recordSearechItem(SearchSession searchSession, String type, int position, String uniqueId, String resType, String region, String text) {
        SearchItemRecordable.SearchItemRecordHelper.recordItem(this, searchSession, type, position, uniqueId, resType, region, text);
    }

    @Override
    public SearchItemRecorder getSearchItemRecorder() {
        return this.searchItemRecorder;
    }
}
