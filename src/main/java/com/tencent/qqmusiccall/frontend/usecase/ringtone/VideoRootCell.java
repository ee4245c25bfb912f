/*
 * Drives the video ringtone list: like the ringtone root list it binds an observable list of cells
 * through a vertical linear layout. Its rows are RingtoneVideoPairCell pairs plus a loading cell,
 * and it registers no components. The constructor builds the binding map, layout factory and
 * default decorations once, and the getters return those same objects.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import androidx.databinding.ObservableArrayList;
import com.tencent.blackkey.frontend.utils.DimensionUtils;
import com.tencent.blackkey.frontend.widget.ItemDecorationGravity;
import com.tencent.blackkey.frontend.widget.ItemDecorationLinear;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.R;

import kotlin.collections.CollectionsKt;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import java.util.List;

public final class VideoRootCell extends IListViewModel {

    private final ItemBinding<ICell> itemBinding;
    private final LayoutManagers.LayoutManagerFactory layoutManager;
    /**
     * Reassignable through setDecorations; starts as the two 8 dp defaults.
     */
    private List<? extends RecyclerView.ItemDecoration> decorations;

    /**
     * Only RingtoneVideoPairCell and LoadingItemViewModel are mapped, so a lone
     * VideoRingtoneItemCell has no layout of its own and video cells go into the list already
     * paired.
     */
    public VideoRootCell() {
        super(0, new ObservableArrayList<ICell>());

        // 8 is the data binding variable id of the cell layouts
        itemBinding = ItemBinding.of(new OnItemBindClass<ICell>()
                .map(RingtoneVideoPairCell.class, BR.item, R.layout.ringtone_video_item_cell_pair)
                .map(LoadingItemViewModel.class, BR.item, R.layout.common_content_list_cell_loading)
        );
        layoutManager = LayoutManagers.linear();

        // Same spacing as the ringtone list: 8 dp converted to pixels for both the linear
        // decoration and the start/end gravity decoration.
        decorations = CollectionsKt.listOf(
                new ItemDecorationLinear(DimensionUtils.dpToPx(8)),
                new ItemDecorationGravity(DimensionUtils.dpToPx(8), Gravity.START | Gravity.END)
        );
    }

    @Override
    public void setDecorations(final List<? extends RecyclerView.ItemDecoration> decorations) {
        // Swaps in the caller's list as is.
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
     * Hands back the stored list; the unchecked cast only fits the wildcard field to the
     * overridden return type.
     */
    @Override
    public List<RecyclerView.ItemDecoration> getDecorations() {
        //noinspection unchecked
        return (List<RecyclerView.ItemDecoration>) decorations;
    }

}
