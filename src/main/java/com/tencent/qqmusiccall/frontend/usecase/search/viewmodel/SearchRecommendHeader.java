package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\r\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eJ\u000e\u0010\u000f\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eR\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u0010", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchRecommendHeader;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "title", "", "(Ljava/lang/CharSequence;)V", "refreshing", "Landroidx/databinding/ObservableBoolean;", "getRefreshing", "()Landroidx/databinding/ObservableBoolean;", "getTitle", "()Ljava/lang/CharSequence;", "close", "", "v", "Landroid/view/View;", "refresh", "app_release"})
public final class SearchRecommendHeader extends com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel {
	private final androidx.databinding.ObservableBoolean refreshing;
	private final java.lang.CharSequence title;

	public final java.lang.CharSequence getTitle() {
		return title;
	}

	public final androidx.databinding.ObservableBoolean getRefreshing() {
		return refreshing;
	}

	public SearchRecommendHeader(java.lang.CharSequence title) {
		super(0L, 1, null);
		this.title = title;
		refreshing = new androidx.databinding.ObservableBoolean(false);
	}

	public final boolean close(android.view.View v) {
		return onOperation(v, com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCellOp.Companion.getCloseRingtoneRecommend());
	}

	public final boolean refresh(android.view.View v) {
		return onOperation(v, com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCellOp.Companion.getRefreshRingtoneRecommend());
	}
}
