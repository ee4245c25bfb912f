/*
 * Drives the ringtone list screen: one observable list of cells is shown through a vertical linear
 * layout, and each cell's class picks its row layout. The constructor builds the binding map, two
 * spacing decorations and four components, and every component is handed the same application
 * object and the same items list, so the rows in that list are the ones the components work on.
 * The getters hand back the objects built here.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import android.view.Gravity;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.utils.DimensionUtils;
import com.tencent.blackkey.frontend.widget.ItemDecorationGravity;
import com.tencent.blackkey.frontend.widget.ItemDecorationLinear;
import com.tencent.blackkey.frontend.usecases.media.common.SongItemsPlayingComponent;
import com.tencent.blackkey.frontend.usecases.media.favorite.FavorAlbumComponent;
import com.tencent.blackkey.frontend.usecases.media.favorite.FavorSongComponent;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.media.favorite.FavorListComponent;

import kotlin.collections.CollectionsKt;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import java.util.List;

public final class RingtoneRootCell extends IListViewModel {

    private final ItemBinding<ICell> itemBinding;
    private final LayoutManagers.LayoutManagerFactory layoutManager;
    /**
     * Not final because setDecorations can swap the whole list after construction; until then it
     * holds the two defaults set in the constructor.
     */
    private List<? extends RecyclerView.ItemDecoration> decorations;

    /**
     * Each row is matched by its item's class: a RingtoneItem, a LoadingItemViewModel or a
     * PgcSongListEntranceCell, each bound under BR.item to its own layout. The items start as an
     * empty ObservableArrayList, so the bound adapter is told of each insert or removal.
     */
    public RingtoneRootCell() {
        super(0, new ObservableArrayList<ICell>());

        // 8 is the data binding variable id of the cell layouts
        itemBinding = ItemBinding.of(new OnItemBindClass<ICell>()
                .map(RingtoneItem.class, BR.item, R.layout.ringtone_item_cell_expandable)
                .map(LoadingItemViewModel.class, BR.item, R.layout.common_content_list_cell_loading)
                .map(PgcSongListEntranceCell.class, BR.item, R.layout.pgc_songlist_entrance_item_cell));
        // A linear factory, so rows stack one per line.
        layoutManager = LayoutManagers.linear();

        // Both default decorations use 8 dp converted to pixels, one as a linear decoration and
        // one as a gravity decoration on the start and end edges.
        decorations = CollectionsKt.listOf(
                new ItemDecorationLinear(DimensionUtils.dpToPx(8)),
                new ItemDecorationGravity(DimensionUtils.dpToPx(8), Gravity.START | Gravity.END)
        );

        // Each favor component gets the application object and the items list from getItems(), the
        // same list the rows live in.
        getComponents().add(new FavorSongComponent(
                App.Companion.get(),
                getItems())
        );

        getComponents().add(new FavorAlbumComponent(
                App.Companion.get(),
                getItems())
        );

        getComponents().add(new FavorListComponent(
                App.Companion.get(),
                getItems())
        );

        // The playing song's row shows it (its panel opens): the player's current song and state, kept on the rows.
        getComponents().add(new SongItemsPlayingComponent(App.Companion.get(), getItems()));
    }

    @Override
    public void setDecorations(final List<? extends RecyclerView.ItemDecoration> decorations) {
        // Replaces the list wholesale, so the constructor's defaults are dropped.
        this.decorations = decorations;
    }

    @Override
    public ItemBinding<ICell> getItemBinding() {
        return itemBinding;
    }

    @Override
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return layoutManager;
    }

    /**
     * Returns the stored list itself; the unchecked cast only fits the wildcard field to the
     * overridden return type.
     */
    @Override
    public List<RecyclerView.ItemDecoration> getDecorations() {
        //noinspection unchecked
        return (List<RecyclerView.ItemDecoration>) decorations;
    }
}
