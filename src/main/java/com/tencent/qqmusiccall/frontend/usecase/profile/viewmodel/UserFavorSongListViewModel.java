/*
 * Shows the user's favourite song lists as a vertical list of rows, each row a pair cell holding
 * up to two song list cells. Pages come from UserFavorUseCase at 50 per request, and flatten turns
 * each page into pair cells. A FavoriteService event subscription keeps the shown list current:
 * each add or delete event rebuilds the full set of song list cells, re-pairs them and replaces
 * the root cell's contents on the main thread. Clicks on a song list cell open its detail page
 * through the portal router.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.app.Application;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ObservableArrayList;
import com.tencent.blackkey.frontend.utils.DimensionUtils;
import com.tencent.blackkey.frontend.widget.ItemDecorationGravity;
import com.tencent.blackkey.frontend.widget.ItemDecorationLinear;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.PortalEnvironment;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorUseCase;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneCellOperationKt;
import com.tencent.qqmusiccall.frontend.usecase.songlist.entity.SongListInfo;
import com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell;
import com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomePairCell;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * UserFavor 用户珍藏
 */
public class UserFavorSongListViewModel extends UserFavorBaseViewModel {
    /**
     * Page size sent with every UserFavorRequest, set to 50 in the constructor.
     */
    private final int mChunkSize;
    private final IListViewModel rootCell;


    /**
     * Root list model whose item binding maps pair cells and loading cells to their layouts, laid
     * out with a linear layout manager.
     */
    public final class RootCell extends IListViewModel {
        private final ItemBinding<ICell> itemBinding;
        private final LayoutManagers.LayoutManagerFactory layoutManager;
        private List<? extends RecyclerView.ItemDecoration> decorations;

        public RootCell() {
            super(0L, new ObservableArrayList());
            final ItemBinding<ICell> binding = ItemBinding.of(new OnItemBindClass<ICell>().map(SongListHomePairCell.class, BR.item,
                    R.layout.songlist_home_item_cell_pair)
                    .map(com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel.class, BR.item, R.layout.common_content_list_cell_loading));
            itemBinding = binding;
            LayoutManagers.LayoutManagerFactory linear = LayoutManagers.linear();
            layoutManager = linear;
            // Default spacing of 8dp between rows and at the start and end edges; the outer
            // constructor replaces it right after creating this cell.
            decorations = CollectionsKt.listOf(new RecyclerView.ItemDecoration[]{
                    new ItemDecorationLinear(DimensionUtils.dpToPx(8), 0, false, false, 14, null),
                    new ItemDecorationGravity(DimensionUtils.dpToPx(8), Gravity.START | Gravity.END)});
        }

        @Override
        public ItemBinding<ICell> getItemBinding() {
            return itemBinding;
        }

        @Override
        public LayoutManagers.LayoutManagerFactory getLayoutManager() {
            return layoutManager;
        }

        @Override
        public void setDecorations(List<? extends RecyclerView.ItemDecoration> value) {
            decorations = value;
        }

        @Override
        public List<RecyclerView.ItemDecoration> getDecorations() {
            // Hands back whatever list was last stored by setDecorations or the constructor, cast
            // to the declared element type.
            return (List<RecyclerView.ItemDecoration>) decorations;
        }
    }


    public UserFavorSongListViewModel(Application application) {
        super(application);
        this.mChunkSize = 50;
        // Registered through autoDisposeRx, so the subscription is tied to this view model's
        // disposal.
        autoDisposeRx(AppContext.Companion.getInstance().getManager(FavoriteService.class).observeFavorEvents()
                .map(new Function<FavoriteService.FavoriteEvent, List<SongListHomeItemCell>>() {
                    @Override
                    public List<SongListHomeItemCell> apply(FavoriteService.FavoriteEvent favoriteEvent) {
                        return mapEvent(favoriteEvent);
                    }


                    // Runs on the thread the event stream emits on, before observeOn switches to
                    // the main thread, and returns a new flat list of song list cells without
                    // touching the root's items.
                    public final List<SongListHomeItemCell> mapEvent(final FavoriteService.FavoriteEvent event) {
                        // Only pair cells are kept; loading cells and any other item types are
                        // dropped from the rebuilt list.
                        Iterable<IItemViewModel> cells = (Iterable) getRootCell().getItems();
                        Collection pairCells = (Collection) (new ArrayList());
                        for (Object cell : cells) {
                            if (cell instanceof SongListHomePairCell) {
                                pairCells.add(cell);
                            }
                        }
                        Iterable pairIterable = (List) pairCells;
                        Collection itemCells = (Collection) (new ArrayList());
                        for (Object element : pairIterable) {
                            SongListHomePairCell pair = (SongListHomePairCell) element;
                            List pairItems = (List) (new ArrayList());
                            SongListHomeItemCell first = pair.getFirst();
                            // The null checks let pairs holding fewer than two song lists flatten
                            // without adding nulls.
                            if (first != null) {
                                pairItems.add(first);
                            }
                            SongListHomeItemCell second = pair.getSecond();
                            if (second != null) {
                                pairItems.add(second);
                            }
                            CollectionsKt.addAll(itemCells, (Iterable) pairItems);
                        }
                        // A mutable copy, so the insert or removal below works on a fresh list
                        // rather than on the root cell's items.
                        List items = CollectionsKt.toMutableList((Collection) (List) itemCells);
                        // Any action other than DEL is treated as an add; for example, with cells
                        // [A, B, C], adding D gives [D, A, B, C], while adding B again leaves the
                        // list unchanged.
                        if (event.getAction() != FavoriteService.FavoriteAction.DEL) {
                            Collection mutableList = items;
                            boolean isEmpty = mutableList.isEmpty();
                            boolean absent = true;
                            if (!isEmpty) {
                                Iterator it = mutableList.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    } else if (((SongListHomeItemCell) it.next()).getId() == event.getSongList().getSongListId()) {
                                        absent = false;
                                        break;
                                    }
                                }
                            }
                            if (absent) {
                                // New favourites go to the front of the list.
                                items.add(0, new SongListHomeItemCell(event.getSongList()));
                            }
                            return items;
                        }
                        // A delete removes every cell whose id equals the event's song list id;
                        // for example, deleting B from [A, B, C] leaves [A, C].
                        CollectionsKt.removeAll((List) items, (Function1) (new Function1() {
                            @Override
                            public Object invoke(Object cell) {
                                return Boolean.valueOf(isSameItem((SongListHomeItemCell) cell));
                            }

                            public final boolean isSameItem(SongListHomeItemCell it) {
                                return it.getId() == event.getSongList().getSongListId();
                            }
                        }));
                        return items;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) new Consumer() {
                    @Override
                    public final void accept(Object value) {
                        updateSongLists((List) value);
                    }

                    // Runs on the main thread and replaces the root's cells with freshly paired
                    // rows, then refreshes the count and publishes it.
                    public final void updateSongLists(List<SongListHomeItemCell> it) {
                        IListViewModel listViewModel = UserFavorSongListViewModel.this.getRootCell();
                        // Groups into windows of size 2 with step 2, keeping a trailing partial
                        // window; for example, five cells give [1, 2], [3, 4], [5], so three rows.
                        Iterable chunks = (Iterable) CollectionsKt.windowed((Iterable) it, 2, 2, true);
                        Collection pairCells = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(chunks, 10)));
                        for (Object chunk : chunks) {
                            pairCells.add(new SongListHomePairCell((List) chunk));
                        }
                        IListViewModel.setCells$default(listViewModel, (List) pairCells, null, 2, null);
                        // The count comes from the number of song list cells in the event-built
                        // list, not from the number of rows.
                        updateCount(it.size());
                        getDataUpdatedEvent().setValue(new DataUpdatedEvent(getFavorCount()));
                    }
                }));
        // The root cell is assigned after the event subscription is set up; mapEvent and
        // updateSongLists read it through getRootCell only when an event arrives.
        this.rootCell = autoDispose(new RootCell());
        RootCell rootCell = (RootCell) this.rootCell;
        rootCell.setOperation(new Function4<IListViewModel, View, Integer, ICell, Boolean>() {

            @Override
            public Boolean invoke(IListViewModel listViewModel, View view, Integer operation, ICell item) {
                return Boolean.valueOf(handleOperation(listViewModel, view, operation.intValue(), item));
            }


            // Returns true only when it opens the detail page; the ringtone operation attempt
            // never changes the return value.
            public final boolean handleOperation(IListViewModel listViewModel, View view, int operation, ICell item) {
                // Tries the ringtone cell operation first for any item; when it returns a
                // Disposable, that Disposable is tied to this view model's lifetime.
                Disposable snackbar = RingtoneCellOperationKt.tryRingtoneCellOperation$default(item, view, operation, 0, false, null, 28, null);
                if (snackbar != null) {
                    UserFavorSongListViewModel.this.autoDisposeRx(snackbar);
                }

                // a click on a song list cell opens its detail page
                if ((item instanceof SongListHomeItemCell) && operation == Operations.click) {
                    // The clicked cell's id is passed as the SONGLIST_ID parameter, boxed as a
                    // Long.
                    PortalEnvironment.from(view.getContext()).url("portal://call/songlist/detail")
                            .param("SONGLIST_ID", (Serializable) Long.valueOf(item.getId())).go();
                    return true;
                }
                return false;
            }
        });
        // Replaces RootCell's default decorations with the ones the base view model supplies.
        rootCell.setDecorations(getRootCellDecorations());
    }

    @Override
    public IListViewModel getRootCell() {
        return rootCell;
    }

    @Override
    public Single<FavoriteService.UserFavorResp> fetchCells(int page) {
        // Requests one page of favourites of the SONGLIST media type, sized by mChunkSize, and
        // maps the use case result through UserFavorRespMapper.
        Single<FavoriteService.UserFavorResp> s = getContext().getUseCaseHandler()
                .execute((SingleUseCase) (new UserFavorUseCase()),
                (RequestValue) new UserFavorUseCase.UserFavorRequest(FavoriteService.MediaType.SONGLIST, page, this.mChunkSize))
                .map(UserFavorRespMapper.INSTANCE);
        return s;
    }

    @Override
    public List<IItemViewModel> flatten(FavoriteService.UserFavorResp resp, int page) {
        List<SongListInfo> items = resp.getSongLists();
        // A response without a song list array yields no rows, not an error.
        if (items == null) {
            return CollectionsKt.emptyList();
        }
        Iterable<SongListInfo> itemIterable = items;
        Collection itemCells = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(itemIterable, 10)));

        for (SongListInfo item : itemIterable) {
            itemCells.add(new SongListHomeItemCell(item));
        }

        // Pairs cells the same way as updateSongLists; for example, a page of 50 song lists gives
        // 25 rows, and 51 would give 26 with a single-item last row.
        List chunks = CollectionsKt.windowed((Iterable) (List) itemCells, 2, 2, true);
        if (chunks == null) {
            return CollectionsKt.emptyList();
        }
        Collection pairCells = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) chunks, 10)));

        for (Object chunk : (Iterable) chunks) {
            pairCells.add(new SongListHomePairCell((List) chunk));
        }

        return (List) pairCells;
    }
}
