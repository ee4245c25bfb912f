package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ObservableArrayList;
import com.tencent.blackkey.frontend.usecases.media.favorite.FavorSongComponent;
import com.tencent.qqmusiccall.frontend.usecase.media.favorite.FavorListComponent;
import com.tencent.blackkey.frontend.utils.DimensionUtils;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.blackkey.frontend.widget.ItemDecorationLinear;
import com.tencent.blackkey.frontend.widget.ItemDecorationGravity;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.backend.ringbusiness.RingCollectHolder;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorUseCase;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneActionIds;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneCellOperationKt;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;
import com.tencent.qqmusiccall.frontend.utils.ActionSheetCellBuilder;
import com.tencent.qqmusiccall.frontend.utils.ActionSheetCellBuilderKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import java.util.ArrayList;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0016\u0018\u00002\u00020\u0001:\u0001\u0012B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\n2\u0006\u0010\f\u001a\u00020\rH\u0016J\u001e\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00100\u000f2\u0006\u0010\u0011\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0016R\u0014\u0010\u0005\u001a\u00020\u0006X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u0013", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserFavorAudioRingsViewModel;", "Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserFavorBaseViewModel;", "application", "Landroid/app/Application;", "(Landroid/app/Application;)V", "rootCell", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "getRootCell", "()Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "fetchCells", "Lio/reactivex/Single;", "Lcom/tencent/qqmusiccall/backend/framework/user/UserFavorManager$Resp;", "page", "", "flatten", "", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "resp", "RootCell", "app_release"})
public class UserFavorAudioRingsViewModel extends UserFavorBaseViewModel {
    private final IListViewModel rootCell;

    public UserFavorAudioRingsViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        autoDisposeRx(AppContext.Companion.getInstance().getManager2(FavoriteService.class).getFavorAudioUpdates().filter(FavorAudioDeletedFilter.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FavoriteService.FavorAudioUpdateEvent>() {
            @Override
            public final void accept(FavoriteService.FavorAudioUpdateEvent it) {
                onFavorAudioUpdate(it);
            }

            // Drops the removed ringtone from the list and publishes the new count.
            public final void onFavorAudioUpdate(FavoriteService.FavorAudioUpdateEvent favorAudioUpdateEvent) {
                CollectionsKt.removeAll(getRootCell().getItems(), new DeletedRingMatcher(favorAudioUpdateEvent));
                updateCount(getRootCell().getItems().size());
                getDataUpdatedEvent().setValue(new UserFavorBaseViewModel.DataUpdatedEvent(getFavorCount()));
            }
        }));
        ListViewModelComponent listViewModelComponent = autoDispose2(new RootCell());
        RootCell rootCellComponent = (RootCell) listViewModelComponent;

        @Metadata(mv = {1, 1, 15}, d1 = "\0\"\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH\n\u00a2\u0006\u0002\b\n\u00a8\u0006\u000b", d2 = {"<anonymous>",
                "", "<anonymous parameter 0>", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;",
                "view", "Landroid/view/View;", "operation", "", "item",
                "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;", "invoke",
                "com/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserFavorAudioRingsViewModel$rootCell$1$1"})
        final class ItemOperationHandler extends Lambda implements Function4 {
            @Override
            public Object invoke(Object listViewModel, Object view, Object operation, Object item) {
                return onItemOperation((IListViewModel) listViewModel, (View) view, ((Number) operation).intValue(), (ICell) item);
            }

            public final boolean onItemOperation(IListViewModel listViewModel, View view, int operation, ICell item) {
                Intrinsics.checkParameterIsNotNull(listViewModel, "<anonymous parameter 0>");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(item, "item");
                Disposable disposable = RingtoneCellOperationKt.tryRingtoneCellOperation$default(item, view, operation, 0, false, null, 28, null);
                if (disposable != null) {
                    autoDisposeRx(disposable);
                }
                // A long click opens the action sheet for a ringtone item.
                if (!(item instanceof RingtoneItem) || operation != Operations.longClick) {
                    return false;
                }
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "view.context");

                @Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003\u00a8\u0006\u0004", d2 = {"<anonymous>",
                        "", "Lcom/tencent/qqmusiccall/frontend/utils/ActionSheetCellBuilder;", "invoke",
                        "com/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserFavorAudioRingsViewModel$rootCell$1$1$2"})
                final class RingtoneActionSheet extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object builder) {
                        build((ActionSheetCellBuilder) builder);
                        return Unit.INSTANCE;
                    }

                    public final void build(ActionSheetCellBuilder actionSheetCellBuilder) {
                        Intrinsics.checkParameterIsNotNull(actionSheetCellBuilder, "$receiver");
                        ActionSheetCellBuilder.addCell$default(actionSheetCellBuilder, R.drawable.ic_ring_white_24px, "\u8bbe\u94c3\u58f0", RingtoneActionIds.getSetRingtoneActionId(), 0, 8, null);
                        actionSheetCellBuilder.addCell(R.drawable.ic_favorite_white_24dp, ((RingtoneItem) item).isFavored() ? "\u53d6\u6d88\u6536\u85cf" : "\u6536\u85cf", RingtoneActionIds.getFavorActionId(), ThemeAttrsKt.resolveResource(((RingtoneItem) item).isFavored() ? R.attr.favorColor : R.attr.titleTextColor, (Context) UserFavorAudioRingsViewModel.this.getContext()));
                        ActionSheetCellBuilder.addCell$default(actionSheetCellBuilder, R.drawable.ic_bk_share_white_30dp, "\u5206\u4eab", RingtoneActionIds.getShareActionId(), 0, 8, null);
                    }

                    RingtoneActionSheet() {
                        super(1);
                    }
                }
                ActionSheetCellBuilderKt.showActionSheet(context, (IItemViewModel) item, new RingtoneActionSheet());
                return true;
            }

            ItemOperationHandler() {
                super(4);
            }
        }
        rootCellComponent.setOperation(new ItemOperationHandler());
        rootCellComponent.setDecorations(getRootCellDecorations());
        this.rootCell = (IListViewModel) listViewModelComponent;
    }

    @Override
    public IListViewModel getRootCell() {
        return this.rootCell;
    }

    @Override
    public Single<FavoriteService.UserFavorResp> fetchCells(int page) {
        Single<FavoriteService.UserFavorResp> s = getContext().getUseCaseHandler().execute(new UserFavorUseCase(), new UserFavorUseCase.UserFavorRequest(FavoriteService.MediaType.AUDIO, page, 50)).map(UserFavorRespMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(s, "context.useCaseHandler.e\u2026     .map { it.respGson }");
        return s;
    }

    @Override
    public List<IItemViewModel> flatten(FavoriteService.UserFavorResp userFavorResp, int page) {
        Intrinsics.checkParameterIsNotNull(userFavorResp, "resp");
        List<IItemViewModel> items = new ArrayList<>();
        List<RingCollectHolder> rings = userFavorResp.getRingList();
        if (rings != null) {
            for (RingCollectHolder ring : rings) {
                items.add(new RingtoneItem(ring));
            }
        }
        return items;
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0086\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\"\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001a\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0014\u0010\u000f\u001a\u00020\u0010X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006\u0013", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserFavorAudioRingsViewModel$RootCell;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "(Lcom/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserFavorAudioRingsViewModel;)V", "decorations", "", "Landroidx/recyclerview/widget/RecyclerView$ItemDecoration;", "getDecorations", "()Ljava/util/List;", "setDecorations", "(Ljava/util/List;)V", "itemBinding", "Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;", "getItemBinding", "()Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "layoutManager", "Lme/tatarka/bindingcollectionadapter2/LayoutManagers$LayoutManagerFactory;", "getLayoutManager", "()Lme/tatarka/bindingcollectionadapter2/LayoutManagers$LayoutManagerFactory;", "app_release"})
    public final class RootCell extends IListViewModel {
        private final ItemBinding<ICell> itemBinding;
        private final LayoutManagers.LayoutManagerFactory layoutManager;
        private List<? extends RecyclerView.ItemDecoration> decorations;

        public RootCell() {
            super(0L, new ObservableArrayList());
            ItemBinding<ICell> of = ItemBinding.of(new OnItemBindClass().map(RingtoneItem.class, BR.item, R.layout.ringtone_item_cell_expandable)
                    .map(com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel.class, BR.item, R.layout.common_content_list_cell_loading));
            Intrinsics.checkExpressionValueIsNotNull(of, "ItemBinding.of(OnItemBin\u2026ell_expandable\n        ))");
            this.itemBinding = of;
            LayoutManagers.LayoutManagerFactory linear = LayoutManagers.linear();
            Intrinsics.checkExpressionValueIsNotNull(linear, "LayoutManagers.linear()");
            this.layoutManager = linear;
            this.decorations = CollectionsKt.listOf(new RecyclerView.ItemDecoration[]{new ItemDecorationLinear(DimensionUtils.dpToPx(8), 0, false, false, 14, null), new ItemDecorationGravity(DimensionUtils.dpToPx(8), 8388615)});
            getComponents().add(new FavorSongComponent((Context) App.Companion.get(), getItems()));
            getComponents().add(new FavorListComponent((Context) App.Companion.get(), getItems()));
        }

        @Override
        public ItemBinding<ICell> getItemBinding() {
            return this.itemBinding;
        }

        @Override
        public LayoutManagers.LayoutManagerFactory getLayoutManager() {
            return this.layoutManager;
        }

        @Override
        public void setDecorations(List<? extends RecyclerView.ItemDecoration> list) {
            this.decorations = list;
        }

        @Override
        public List<RecyclerView.ItemDecoration> getDecorations() {
            return (List<RecyclerView.ItemDecoration>) this.decorations;
        }
    }
}
