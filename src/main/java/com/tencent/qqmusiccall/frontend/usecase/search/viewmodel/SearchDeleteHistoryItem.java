package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

/** The row under the search history that clears it. */
public final class SearchDeleteHistoryItem extends com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel {
	public SearchDeleteHistoryItem() {
		super(0L, 1, null);
	}
}
