/*
 * Backs the song-list detail screen: fetchCells loads the detail for songListId and records its
 * info and favourite flag, and flatten turns the response into a header followed by ringtone
 * items. The root cell is built lazily on first access and handed to the component through a
 * supplier. Its operation handler first offers each cell operation to the shared ringtone
 * handling, then handles play-all and favourite toggling from the header. The favourite action
 * depends on fetchCells having succeeded, since it reads the stored info and flag. Subscriptions
 * are tied to the view model and disposed when it is cleared.
 */
package com.tencent.qqmusiccall.frontend.usecase.songlist.home;

import android.app.Application;
import android.content.Context;
import android.view.View;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.common.frameworks.usecase.UseCaseHandler;
import com.tencent.blackkey.common.json.BooleanPickKt;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelKt;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.CallContext;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.backend.ringbusiness.CollectInfo;
import com.tencent.qqmusiccall.backend.ringbusiness.RingCollectHolder;
import com.tencent.qqmusiccall.backend.statistics.events.page.StatEvent;
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneCellOperationKt;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;
import com.tencent.qqmusiccall.frontend.usecase.songlist.entity.SongListInfo;
import com.tencent.qqmusiccall.frontend.usecase.songlist.usecase.FetchSongListDetail;
import com.tencent.qqmusiccall.frontend.usecase.songlist.usecase.PlayAllAudioFromCellList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SongListDetailViewModel extends BaseListCellViewModel<FetchSongListDetail.Response> {

    /**
     * Holds the reflective descriptor of the lazily delegated rootCell property, filled in by the
     * static initializer.
     */
    static final KProperty[] delegatedProperties;

    private final long songListId;
    private SongListInfo songListInfo;
    /**
     * Null until a fetch yields a collect info with a favour flag; while it is null, the header
     * favour action changes nothing but still reports the operation as handled.
     */
    private Boolean favored;

    private final Lazy rootCell$delegate;

    public SongListDetailViewModel(Application application, long songListId) {
        super(application);
        this.songListId = songListId;

        // Assigned before createComponent so that the supplier passed there can already resolve
        // the root cell through getRootCell.
        this.rootCell$delegate = LazyKt.lazy(new RootCellProvider(this));

        // The component receives a supplier rather than the cell itself, so the root cell is only
        // built when the component first asks for it.
        createComponent(
                new Function0<SongListDetailRootCell>() {
                    public final SongListDetailRootCell loadRootCell() {
                        return SongListDetailViewModel.this.getRootCell();
                    }
                    public SongListDetailRootCell invoke() {
                        return loadRootCell();
                    }
                }
        );
    }

    public IListViewModel getRootViewModel() {
        return (IListViewModel) getRootCell();
    }

    /**
     * Returns the single root cell that RootCellProvider creates on the first call; later calls
     * return the same instance.
     */
    public SongListDetailRootCell getRootCell() {
        Lazy lazy = this.rootCell$delegate;
        KProperty property = delegatedProperties[0];
        return (SongListDetailRootCell)lazy.getValue();
    }

    public final SongListInfo getSongListInfo() {
        return songListInfo;
    }

    public final void setSongListInfo(SongListInfo songListInfo) {
        this.songListInfo = songListInfo;
    }

    public final Boolean isFavored() {
        return favored;
    }

    public final void setFavored(Boolean isFavor) {
        this.favored = isFavor;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the subscriptions collected in getDisposable, such as those registered through
        // autoDisposeRx, after the base class cleanup.
        getDisposable().dispose();
    }

    @Override
    public Single<FetchSongListDetail.Response> fetchCells(int page) {
        // The request carries only songListId, so the page argument does not change what is
        // fetched.
        Single single = getContext().getUseCaseHandler().execute((SingleUseCase)(new FetchSongListDetail()), (RequestValue)(new FetchSongListDetail.Request(this.songListId)))
                .doOnSuccess(
                        new Consumer() {
                            @Override
                            public void accept(Object o) {
                                handleResponse((FetchSongListDetail.Response) o);
                            }

                            // Runs before the response reaches subscribers, so getSongListInfo and
                            // isFavored match the latest successful fetch; a failed fetch leaves
                            // them as they were.
                            public final void handleResponse(FetchSongListDetail.Response response) {
                                setSongListInfo(response.getSongListItem());

                                // Stays null when the response has no song list or the song list
                                // has no collect info.
                                Boolean isFavour = null;
                                SongListInfo info = response.getSongListItem();
                                if (info != null) {
                                    CollectInfo collectInfo = info.getCollectInfo();
                                    if (collectInfo != null) {
                                        isFavour = collectInfo.isFavour();
                                    }
                                }

                                setFavored(isFavour);
                            }
                        }
                );
        return (single);
    }

    @Override
    public List<IItemViewModel> flatten(FetchSongListDetail.Response resp, int page) {
        // Maps each RingCollectHolder to a RingtoneItem, keeping their order; a null list stays
        // null.
        List items = resp.getRingCollects();

        if (items != null) {
            Iterable collects = (Iterable)items;
            Collection ringtoneItems = (Collection)(new ArrayList<RingtoneItem>(CollectionsKt.collectionSizeOrDefault(collects, 10)));

            for (Object collect : collects) {
                RingCollectHolder holder = (RingCollectHolder)collect;
                ringtoneItems.add(new RingtoneItem((holder)));
            }

            items = (List)ringtoneItems;
        }

        // For example, a song list with three ring collects yields four entries with the header
        // first; a missing song list, or a null or empty collect list, yields an empty page.
        List payload = (List)(new ArrayList());
        // the header is only shown when there are ringtones below it
        if (resp.getSongListItem() != null && items != null && !((Collection)items).isEmpty()) {
            SongListInfo songListInfo = resp.getSongListItem();
            payload.add(new SonglistHeaderItem(songListInfo));
            payload.addAll((Collection)items);
        }

        return (payload);
    }

    static {
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SongListDetailViewModel.class), "rootCell", "getRootCell()Lcom/tencent/qqmusiccall/frontend/usecase/songlist/viewmodel/SongListDetailRootCell;"))};
        delegatedProperties = properties;
    }

    /**
     * Lazy initializer for rootCell; it keeps the owning view model so that the operation handler
     * can reach its context, state and disposables.
     */
    final class RootCellProvider extends Lambda implements Function0 {
        final SongListDetailViewModel viewModel;

        public Object invoke() {
            return this.createRootCell();
        }

        public final SongListDetailRootCell createRootCell() {
            final SongListDetailRootCell rootCell = new SongListDetailRootCell();
            // The handler returns true when it has consumed the operation and false to leave it
            // unhandled.
            rootCell.setOperationHandler((Function4)(new Function4() {
                public Object invoke(Object root, Object view, Object operation, Object item) {
                    return this.invoke((IListViewModel) root, (View) view, ((Number) operation).intValue(), (ICell) item);
                }

                public final Boolean invoke(IListViewModel root, View view, int operation, ICell item) {
                    // Every operation is first offered to the shared ringtone cell handling,
                    // tagged with the song list detail statistics event; any returned subscription
                    // is bound to the view model's lifetime.
                    Disposable disposable = RingtoneCellOperationKt.tryRingtoneCellOperation$default(item, view, operation, 0, false, StatEvent.SONG_LIST_DETAIL, 12, null);
                    if (disposable != null) {
                        SongListDetailViewModel.RootCellProvider.this.viewModel.autoDisposeRx(disposable);
                    }

                    if (operation == SonglistHeaderItem.SonglistHeaderItemAction.getActionPlayAll()) {
                        UseCaseHandler handler = SongListDetailViewModel.RootCellProvider.this.viewModel.getContext().getUseCaseHandler();
                        Context context = view.getContext();
                        IListViewModel rootViewModel = (IListViewModel)rootCell;
                        // Plays the audio items found in the root cell's list, starting from the
                        // tapped view's context.
                        handler.executeMaybe((SingleUseCase)(new PlayAllAudioFromCellList()), (RequestValue)(new PlayAllAudioFromCellList.Request(context, rootViewModel))).subscribe();
                        return true;
                    } else {
                        if (operation == SonglistHeaderItem.SonglistHeaderItemAction.getActionFavor()) {
                            final SongListInfo songList = SongListDetailViewModel.RootCellProvider.this.viewModel.getSongListInfo();
                            final Boolean isFavor = SongListDetailViewModel.RootCellProvider.this.viewModel.isFavored();
                            // Both values come from the last successful fetch; without them the
                            // tap is consumed but nothing changes.
                            if (songList != null && isFavor != null) {
                                // toggle the header right away, then sync it with the stored favourite state
                                SonglistHeaderItem headerItem = ListViewModelKt.firstIsInstanceOrNull((IListViewModel) SongListDetailViewModel.RootCellProvider.this.viewModel.getRootCell(), SonglistHeaderItem.class);
                                if (headerItem != null) {
                                    headerItem.setFavored(!isFavor.booleanValue());
                                }

                                UseCaseHandler handler = CallContext.Companion.getInstance().getUseCaseHandler();
                                // Requests removal or addition depending on the current isFavor
                                // value; errors go to ErrorConsumer, which only shows a dialog and
                                // leaves favored unchanged.
                                handler.executeMaybe((SingleUseCase)(new UserFavorOps()), (RequestValue)(new UserFavorOps.Request.SongListRequest(songList, BooleanPickKt.pick(isFavor.booleanValue(), UserFavorOps.Op.Remove, UserFavorOps.Op.Add)))).subscribe((Consumer)(new Consumer() {
                                    public final void accept(Object value) {
                                        this.handleResponse((UserFavorOps.Response)value);
                                    }

                                    public final void handleResponse(UserFavorOps.Response it) {
                                        // Reads the state back from FavoriteService instead of
                                        // inverting isFavor, and treats a null answer as not
                                        // favoured, so that the flag and the header reflect what
                                        // was stored.
                                        Boolean stored = AppContext.Companion.getContext().getManager(FavoriteService.class).isFavorite(songList.getSongListId(), FavoriteService.MediaType.SONGLIST);
                                        boolean isFavored = stored != null ? stored.booleanValue() : false;
                                        SongListDetailViewModel.RootCellProvider.this.viewModel.setFavored(isFavored);
                                        SonglistHeaderItem header = ListViewModelKt.firstIsInstanceOrNull((IListViewModel) SongListDetailViewModel.RootCellProvider.this.viewModel.getRootCell(), SonglistHeaderItem.class);
                                        if (header != null) {
                                            header.setFavored(isFavored);
                                        }

                                    }
                                }), (Consumer)ErrorConsumer.instance);
                            }

                            // Reported as handled even when the favour request was skipped.
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }));
            return rootCell;
        }

        RootCellProvider(SongListDetailViewModel viewModel) {
            super(0);
            this.viewModel = viewModel;
        }
    }
}
