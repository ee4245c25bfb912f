package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u00012\u00020\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005R\u0014\u0010\u0006\u001a\u00020\u0007X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\f", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchSmartItemCell;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchItemRecordable;", "title", "", "(Ljava/lang/String;)V", "searchItemRecorder", "Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchItemRecorder;", "getSearchItemRecorder", "()Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchItemRecorder;", "getTitle", "()Ljava/lang/String;", "app_release"})
public final class SearchSmartItemCell extends com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel implements com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchItemRecordable {
	private final com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchItemRecorder searchItemRecorder;
	private final java.lang.String title;

	public final java.lang.String getTitle() {
		return title;
	}

	@Override
	public com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchItemRecorder getSearchItemRecorder() {
		return searchItemRecorder;
	}

	public SearchSmartItemCell(java.lang.String title) {
		super(0L, 1, null);
		this.title = title;
		java.lang.String title1;
		java.lang.String text;
		searchItemRecorder = new com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchItemRecorder(null, null, "smart", 0, null, title1 = this.title, null, null, text = this.title, 0, 731, null);
	}
}
