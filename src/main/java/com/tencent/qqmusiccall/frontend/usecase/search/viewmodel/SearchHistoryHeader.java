package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\r\n\u0002\b\u0004\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchHistoryHeader;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "title", "", "(Ljava/lang/CharSequence;)V", "getTitle", "()Ljava/lang/CharSequence;", "clear", "", "v", "Landroid/view/View;", "app_release"})
public final class SearchHistoryHeader extends com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel {
	private final java.lang.CharSequence title;

	public final java.lang.CharSequence getTitle() {
		return title;
	}

	public SearchHistoryHeader(java.lang.CharSequence title) {
		super(0L, 1, null);
		this.title = title;
	}

	public final boolean clear(android.view.View v) {
		return onOperation(v, com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCellOp.Companion.getClearHistory());
	}
}
