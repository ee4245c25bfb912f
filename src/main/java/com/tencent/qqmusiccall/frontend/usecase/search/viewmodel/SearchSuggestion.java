/*
 * A list cell pairing the styled suggestion text with the query string it carries; both are fixed
 * at construction and only read afterwards.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

public final class SearchSuggestion
	extends BaseCell {
	private final CharSequence title;
	private final String query;


	public SearchSuggestion(CharSequence title,String query) {
		super(0L, 1, null);
		this.title = title;
this.query = query;
	}

	public final String getQuery() {
		return this.query;
	}

	public final CharSequence getTitle() {
		return this.title;
	}


}
