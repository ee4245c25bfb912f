package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

/** The "did you mean" row of a search result: its text, and the corrected query a tap searches for. */
public final class SearchCorrectionCell extends com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel {
	private final java.lang.CharSequence title;
	private final java.lang.String query;

	public final java.lang.CharSequence getTitle() {
		return title;
	}

	public final java.lang.String getQuery() {
		return query;
	}

	public SearchCorrectionCell(java.lang.CharSequence title, java.lang.String query) {
		super(0L, 1, null);
		this.title = title;
		this.query = query;
	}
}
