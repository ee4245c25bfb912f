package com.tencent.qqmusiccall.frontend.usecase.video.viewmodel;

import androidx.databinding.ObservableArrayList;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.qqmusiccall.R;

import java.util.Iterator;

import kotlin.jvm.functions.Function4;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * The video player's pages: the window of VideoRingDetailItemCell (previous, current, next), each
 * shown by a video_ring_view page.
 */
public final class VideoRingRootCell extends IListViewModel implements Iterable<ICell> {
    private final ItemBinding<ICell> itemBinding = ItemBinding.of(8, R.layout.video_ring_view);

    public VideoRingRootCell() {
        super(0, new ObservableArrayList<ICell>());
    }

    public final void setOperationDelegation(Function4<? super IListViewModel, ? super android.view.View, ? super Integer, ? super ICell, Boolean> operation) {
        setOperation(operation);
    }

    public final ICell get(int index) {
        return getItems().get(index);
    }

    @Override
    public Iterator<ICell> iterator() {
        return getItems().iterator();
    }

    @Override
    public ItemBinding<ICell> getItemBinding() {
        return itemBinding;
    }

    @Override
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return LayoutManagers.linear();
    }
}
