package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006R$\u0010\u0007\u001a\u0012\u0012\n\u0012\b\u0012\u0004\u0012\u00020\n0\t0\bj\u0002`\u000bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\"\u0010\u000e\u001a\n\u0012\u0004\u0012\u00020\u0010\u0018\u00010\u000fX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\n0\u0016X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0018R\u0014\u0010\u0019\u001a\u00020\u001aX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u001c\u00a8\u0006\u001d", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchRootCell;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "exposureAware", "", "customization", "Lcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchCustomization;", "(ZLcom/tencent/qqmusiccall/frontend/usecase/search/viewmodel/SearchCustomization;)V", "adapter", "Lkotlin/Function0;", "Lcom/tencent/blackkey/frontend/adapters/databinding/BindingRecyclerViewAdapterEx;", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;", "Lcom/tencent/blackkey/frontend/frameworks/cell/AdapterFactory;", "getAdapter", "()Lkotlin/jvm/functions/Function0;", "decorations", "", "Landroidx/recyclerview/widget/RecyclerView$ItemDecoration;", "getDecorations", "()Ljava/util/List;", "setDecorations", "(Ljava/util/List;)V", "itemBinding", "Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "getItemBinding", "()Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "layoutManager", "Lme/tatarka/bindingcollectionadapter2/LayoutManagers$LayoutManagerFactory;", "getLayoutManager", "()Lme/tatarka/bindingcollectionadapter2/LayoutManagers$LayoutManagerFactory;", "app_release"})
public final class SearchRootCell extends com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel {
	private final kotlin.jvm.functions.Function0<com.tencent.blackkey.frontend.adapters.databinding.BindingRecyclerViewAdapterEx<com.tencent.blackkey.frontend.frameworks.cell.ICell>> adapter;
	private final com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCustomization customization;
	private java.util.List<? extends androidx.recyclerview.widget.RecyclerView.ItemDecoration> decorations;
	private final boolean exposureAware;
	private final me.tatarka.bindingcollectionadapter2.ItemBinding<com.tencent.blackkey.frontend.frameworks.cell.ICell> itemBinding;

	@Override
	public me.tatarka.bindingcollectionadapter2.ItemBinding<com.tencent.blackkey.frontend.frameworks.cell.ICell> getItemBinding() {
		return itemBinding;
	}

	private final me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory layoutManager;

	@Override
	public me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory getLayoutManager() {
		return layoutManager;
	}

	@Override
	public void setDecorations(java.util.List<? extends androidx.recyclerview.widget.RecyclerView.ItemDecoration> value) {
		decorations = value;
	}

	@Override
	public java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> getDecorations() {
		return (java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration>) decorations;
	}

	@Override
	public kotlin.jvm.functions.Function0<com.tencent.blackkey.frontend.adapters.databinding.BindingRecyclerViewAdapterEx<com.tencent.blackkey.frontend.frameworks.cell.ICell>> getAdapter() {
		return adapter;
	}

	public SearchRootCell(boolean exposureAware, com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCustomization customization) {
		super(0L, (java.util.List) new androidx.databinding.ObservableArrayList());
		this.exposureAware = exposureAware;
		this.customization = customization;
		me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass builder = (new me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass()).map(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SongItemCell.class, 8, com.tencent.qqmusiccall.R.layout.ringtone_song_item_cell).map(com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem.class, 8, com.tencent.qqmusiccall.R.layout.ringtone_item_cell_expandable).map(com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneVideoPairCell.class, 8, com.tencent.qqmusiccall.R.layout.ringtone_video_item_cell_pair).map(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryItemCell.class, 8, com.tencent.qqmusiccall.R.layout.search_history_item_cell).map(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchDeleteHistoryItem.class, 8, com.tencent.qqmusiccall.R.layout.search_delete_history_item_cell).map(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchSmartItemCell.class, 8, com.tencent.qqmusiccall.R.layout.search_smart_item_cell).map(com.tencent.qqmusiccall.frontend.cell.HeaderCell.class, 8, com.tencent.qqmusiccall.R.layout.header_cell).map(com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel.class, 8, com.tencent.qqmusiccall.R.layout.common_content_list_cell_loading).map(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCorrectionCell.class, 8, com.tencent.qqmusiccall.R.layout.search_content_list_cell_correction).map(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryHeader.class, 8, com.tencent.qqmusiccall.R.layout.search_history_header).map(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchRecommendHeader.class, 8, com.tencent.qqmusiccall.R.layout.search_recommend_ringtone_header);
		com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCustomization it = customization;
		if (it != null) {
			it.itemBinding(builder);
		}
		me.tatarka.bindingcollectionadapter2.ItemBinding binding = me.tatarka.bindingcollectionadapter2.ItemBinding.of((me.tatarka.bindingcollectionadapter2.OnItemBind) builder);
		itemBinding = binding;
		me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory layoutManager = me.tatarka.bindingcollectionadapter2.LayoutManagers.linear();
		this.layoutManager = layoutManager;
		decorations = kotlin.collections.CollectionsKt.listOf((androidx.recyclerview.widget.RecyclerView.ItemDecoration[]) (new androidx.recyclerview.widget.RecyclerView.ItemDecoration[]{new com.tencent.blackkey.frontend.widget.ItemDecorationLinear(com.tencent.blackkey.frontend.utils.DimensionUtils.dpToPx(8), 0, false, false, 14, null), new com.tencent.blackkey.frontend.widget.ItemDecorationGravity(com.tencent.blackkey.frontend.utils.DimensionUtils.dpToPx(8), android.view.Gravity.START | android.view.Gravity.END), new com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchRootDecorations()}));
		@kotlin.Metadata(mv = {1, 1, 15}, d1 = "\0\f\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001H\n\u00a2\u0006\u0002\b\u0003", d2 = {"<anonymous>", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/CompositeRecyclerViewAdapter;", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;", "invoke"})
		final class CompositeAdapterFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
			@Override
			public Object invoke() {
				return createAdapter();
			}

			public final com.tencent.blackkey.frontend.frameworks.viewmodel.CompositeRecyclerViewAdapter<com.tencent.blackkey.frontend.frameworks.cell.ICell> createAdapter() {
				com.tencent.blackkey.frontend.frameworks.viewmodel.CompositeRecyclerViewAdapter<com.tencent.blackkey.frontend.frameworks.cell.ICell> it = new com.tencent.blackkey.frontend.frameworks.viewmodel.CompositeRecyclerViewAdapter<>();
				if (exposureAware) {
					it.addComponent((com.tencent.blackkey.frontend.frameworks.viewmodel.AdapterComponent) new com.tencent.blackkey.frontend.frameworks.viewmodel.ExposureAwareAdapterComponent());
				}
				return it;
			}

			CompositeAdapterFactory() {
				super(0);
			}
		}
		adapter = (kotlin.jvm.functions.Function0) new CompositeAdapterFactory();
		getComponents().add(new com.tencent.blackkey.frontend.usecases.media.favorite.FavorSongComponent((android.content.Context) com.tencent.qqmusiccall.App.Companion.get(), getItems()));
		getComponents().add(new com.tencent.blackkey.frontend.usecases.media.favorite.FavorAlbumComponent((android.content.Context) com.tencent.qqmusiccall.App.Companion.get(), getItems()));
		getComponents().add(new com.tencent.qqmusiccall.frontend.usecase.media.favorite.FavorListComponent((android.content.Context) com.tencent.qqmusiccall.App.Companion.get(), getItems()));
	}
}
