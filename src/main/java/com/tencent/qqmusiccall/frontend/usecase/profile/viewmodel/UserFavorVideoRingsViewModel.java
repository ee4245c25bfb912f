/*
 * Backs the user's list of favorite video ringtones, shown two videos per row. fetchCells loads
 * one page of video favorites, 50 at a time, and flatten turns each response into numbered ring
 * cells grouped into pair rows. The constructor also subscribes to FavoriteService change events.
 * For each event it rebuilds the flat cell list from the current rows, applies the add or remove,
 * and regroups the list into rows on the main thread. RootCell holds the rows, maps each cell
 * class to its layout, and carries the click handling and decorations set up in the constructor.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ObservableArrayList;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.utils.DimensionUtils;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.blackkey.frontend.widget.ItemDecorationGravity;
import com.tencent.blackkey.frontend.widget.ItemDecorationLinear;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.PortalEnvironment;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneCellOperationKt;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneVideoPairCell;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorUseCase;
import com.tencent.qqmusiccall.frontend.usecase.video.binding.RingVideoActions;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.utils.ActionSheetCellBuilder;
import com.tencent.qqmusiccall.frontend.utils.ActionSheetCellBuilderKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserFavorVideoRingsViewModel extends UserFavorBaseViewModel {
    /**
     * Page size sent with every favorites request. flatten also multiplies it by the page number
     * to give each cell a position across pages.
     */
    private final int mChunkSize = 50;

    private final IListViewModel rootCell;

    @Override
    public IListViewModel getRootCell() {
        return rootCell;
    }

    public UserFavorVideoRingsViewModel(Application application) {
        super(application);

        // The change subscription is handed to autoDisposeRx, like any work started from clicks
        // further down.
        autoDisposeRx(AppContext.companion.getBaseContext().getManager2(FavoriteService.class).observeChanges()
                .map((Function) new Function<FavoriteService.FavoriteChangedEvent, List<VideoRingtoneItemCell>>() {
                    @Override
                    public List<VideoRingtoneItemCell> apply(FavoriteService.FavoriteChangedEvent event) {
                        // get previous items
                        Collection<RingtoneVideoPairCell> pairCells = new ArrayList<>();
                        // The item binding also maps a loading cell, so only pair cells are kept
                        // before unpacking.
                        for (Object item : getRootCell().getItems()) {
                            if (item instanceof RingtoneVideoPairCell) {
                                pairCells.add((RingtoneVideoPairCell) item);
                            }
                        }
                        Collection<VideoRingtoneItemCell> previousCells = new ArrayList<>();
                        // Unpacks each row into its one or two cells in display order. A null
                        // second slot, as in a last row with one video, is skipped, so the flat
                        // list holds no nulls.
                        for (RingtoneVideoPairCell pairCell : pairCells) {
                            List<VideoRingtoneItemCell> pair = new ArrayList<>();
                            VideoRingtoneItemCell first = pairCell.getFirst();
                            if (first != null) {
                                pair.add(first);
                            }
                            VideoRingtoneItemCell second = pairCell.getSecond();
                            if (second != null) {
                                pair.add(second);
                            }
                            CollectionsKt.addAll(previousCells, pair);
                        }
                        List<VideoRingtoneItemCell> resultCells = CollectionsKt.toMutableList(previousCells);
                        // DEL removes every cell whose ring id equals the event's. Any other
                        // action adds the ring at the top unless a cell with that id is already
                        // present. For example, adding ring X to [A, B] gives [X, A, B], and
                        // adding A again leaves [A, B] unchanged.
                        if (event.getAction() == FavoriteService.FavoriteAction.DEL) {
                            CollectionsKt.removeAll(resultCells, (Function1) new Function1<VideoRingtoneItemCell, Boolean>() {
                                @Override
                                public Boolean invoke(VideoRingtoneItemCell it) {
                                    return Intrinsics.areEqual(it.getRingDetail().getId(), event.getRingDetail().getId());
                                }
                            });
                        } else {
                            boolean isNew = true;
                            for (VideoRingtoneItemCell cell : resultCells) {
                                if (Intrinsics.areEqual(cell.getRingDetail().getId(), event.getRingDetail().getId()))
                                    isNew = false;
                            }
                            // The new cell gets index 0, and the other cells keep the indices they
                            // already had. Indices are not renumbered here.
                            if (isNew)
                                resultCells.add(0, new VideoRingtoneItemCell(event.getRingDetail(), 0, 0));
                        }
                        return resultCells;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) new Consumer<List<VideoRingtoneItemCell>>() {
                    @Override
                    public void accept(List<VideoRingtoneItemCell> it) {
                        IListViewModel rootCell = UserFavorVideoRingsViewModel.this.getRootCell();

                        // Regroups the cells into windows of size 2 with step 2, keeping a partial
                        // last window. Five cells give [[1,2],[3,4],[5]], so the last row holds
                        // one video.
                        List<List<VideoRingtoneItemCell>> pairs = CollectionsKt.windowed(it, 2, 2, true);

                        Collection<IItemViewModel> pairCells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
                        for (List<VideoRingtoneItemCell> pair : pairs) {
                            pairCells.add(new RingtoneVideoPairCell(pair));
                        }
                        // Replaces the whole item list with the rebuilt rows, so any other item
                        // shown before, such as a loading cell, is dropped.
                        IListViewModel.setItems$default(rootCell, (List) pairCells, null, 2, null);
                        // The count is the number of videos, not the number of rows. updateCount
                        // must run before the event is built, because the event reads
                        // getFavorCount.
                        updateCount(it.size());
                        getDataUpdatedEvent().setValue(new DataUpdatedEvent(getFavorCount()));
                    }

                })
        );

        RootCell cell;
        {
            // The new RootCell is registered through autoDispose2, which hands it back for the
            // setup below.
            cell = (RootCell) autoDispose2(new RootCell());

            // Every click first goes to the shared ringtone cell handling, and any work it starts
            // is disposed with this view model. Long clicks and clicks on a video cell are then
            // handled here. Returning true marks the click as consumed.
            cell.setOperation((Function4) new Function4<IListViewModel, View, Integer, ICell, Boolean>() {
                @Override
                public Boolean invoke(IListViewModel listViewModel, View view, Integer operation, ICell item) {
                    // Only a non-null Disposable returned by the shared handling is registered for
                    // disposal.
                    Disposable disposable = RingtoneCellOperationKt.tryRingtoneCellOperation$default(item, view, operation, 0, false, null, 28, null);
                    if (disposable != null) {
                        autoDisposeRx(disposable);
                    }
                    if (item instanceof VideoRingtoneItemCell) {
                        if (operation == Operations.longClick) {
                            // show action sheet
                            final boolean favorited = !Boolean.FALSE.equals(AppContext.Companion.getInstance().getManager(FavoriteService.class).isFavorite(((VideoRingtoneItemCell) item).getRingDetail().getId(), FavoriteService.MediaType.VIDEO));
                            Context context = view.getContext();
                            ActionSheetCellBuilderKt.showActionSheet(context, (IItemViewModel) item, (Function1) new Function1<ActionSheetCellBuilder, Unit>() {
                                @Override
                                public Unit invoke(ActionSheetCellBuilder builder) {
                                    ActionSheetCellBuilder.addCell$default(builder, R.drawable.ic_video_library_white_24px, "设置视频铃声", RingVideoActions.Companion.getSetCurrentOperation(), 0, 8, null);
                                    // The label and tint of the favorite entry follow the flag
                                    // captured before the sheet opened. The flag is not read again
                                    // while the sheet is open.
                                    builder.addCell(R.drawable.ic_favorite_white_24dp, favorited ? "取消收藏" : "收藏", RingVideoActions.Companion.getToggleFavOperation(), ThemeAttrsKt.resolveResource(favorited ? R.attr.favorColor : R.attr.titleTextColor, (Context) getContext()));
                                    ActionSheetCellBuilder.addCell$default(builder, R.drawable.ic_bk_share_white_30dp, "分享", RingVideoActions.Companion.getShareOperation(), 0, 8, null);
                                    return Unit.INSTANCE;
                                }
                            });
                            return true;
                        } else if (operation == Operations.click) {
                            // open the single video ring player
                            PortalEnvironment.with(view.getContext()).to("portal://call/singleVideoRingPlayer")
                                    .putExtra("ARG_FROM", (Serializable) ChannelConfig.Channel.Unknown)
                                    .putExtra("ARG_RING_DETAIL", (Parcelable) ((VideoRingtoneItemCell) item).getRingDetail())
                                    .start();
                            return true;
                        }
                    }
                    // Pair rows, and any operation other than a click or long click, end here
                    // unconsumed. The shared ringtone handling above has already run for them.
                    return false;
                }
            });

            // Replaces the decorations built in RootCell's constructor with the list from
            // getRootCellDecorations.
            cell.setDecorations((List) getRootCellDecorations());
        }
        // The final field is assigned once, after the click handler and decorations are set. Until
        // then getRootCell() returns null.
        rootCell = cell;
    }

    @Override
    public Single<FavoriteService.UserFavorResp> fetchCells(int page) {
        // Requests video favorites for the given page with mChunkSize items. The use-case response
        // is then mapped to its FavoriteService payload through FavorRespExtractor.
        Single single = getContext().getUseCaseHandler()
                .execute(new UserFavorUseCase(), new UserFavorUseCase.UserFavorRequest(FavoriteService.MediaType.VIDEO, page, mChunkSize))
                .map((Function) FavorRespExtractor.INSTANCE);
        return single;
    }

    @Override
    public List<IItemViewModel> flatten(FavoriteService.UserFavorResp resp, int page) {
        List<VideoRingItemData> items = resp.getItems();
        // A response with no item list yields no rows.
        if (null == items)
            return CollectionsKt.emptyList();

        // ring details
        Collection<RingDetail> details = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (VideoRingItemData itemData : items) {
            details.add(new RingDetail(itemData));
        }
        // cells, numbered across all loaded pages
        Collection<VideoRingtoneItemCell> cells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(details, 10));
        int index = 0;
        for (RingDetail detail : details) {
            // Positions continue across pages. On page 2, the third item (index 2) gets 50 * 2 + 2
            // = 102.
            cells.add(new VideoRingtoneItemCell(detail, mChunkSize * page + index++, 0));
        }
        // window pair
        List<List<VideoRingtoneItemCell>> pairs = CollectionsKt.windowed(cells, 2, 2, true);
        if (pairs != null) {
            Collection<IItemViewModel> pairCells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (List<VideoRingtoneItemCell> pair : pairs) {
                pairCells.add(new RingtoneVideoPairCell(pair));
            }
            return (List<IItemViewModel>) pairCells;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * List model for the screen. It holds an observable list of rows, a binding that picks each
     * row's layout by cell class, a linear layout manager and a replaceable list of decorations.
     */
    public final class RootCell extends IListViewModel {
        /**
         * Not final, because the view model replaces it through setDecorations after construction.
         */
        private List<? extends RecyclerView.ItemDecoration> decorations;
        private final ItemBinding<ICell> itemBinding;
        private final LayoutManagers.LayoutManagerFactory layoutManager;

        @Override
        public List<RecyclerView.ItemDecoration> getDecorations() {
            return (List<RecyclerView.ItemDecoration>) this.decorations;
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

        public RootCell() {
            // Starts with an empty ObservableArrayList as its items.
            super(0L, (List) new ObservableArrayList());

            // Each of the three cell classes binds to the variable item with its own layout.
            // Single video cells, pair rows and the loading cell are the only classes with a
            // mapping.
            OnItemBind<ICell> itemBindingFunction = (OnItemBind<ICell>) (new OnItemBindClass())
                    .map(VideoRingtoneItemCell.class, BR.item, R.layout.ringtone_video_item_cell)
                    .map(RingtoneVideoPairCell.class, BR.item, R.layout.ringtone_video_item_cell_pair)
                    .map(com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel.class, BR.item, R.layout.common_content_list_cell_loading);

            // Default decorations: a linear spacing and a gravity decoration, each 8 dp. The view
            // model constructor overwrites them through setDecorations.
            this.decorations = CollectionsKt.listOf(new RecyclerView.ItemDecoration[]{(RecyclerView.ItemDecoration) (new ItemDecorationLinear(DimensionUtils.dpToPx(8), 0, false, false, 14, null)), (RecyclerView.ItemDecoration) (new ItemDecorationGravity(DimensionUtils.dpToPx(8), 8388615))});
            this.itemBinding = ItemBinding.of(itemBindingFunction);
            this.layoutManager = LayoutManagers.linear();
        }
    }

}
