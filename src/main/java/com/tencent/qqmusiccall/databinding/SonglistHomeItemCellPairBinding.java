/*
 * Abstract holder for a row that shows two song-list home cells side by side. firstCell and
 * secondCell are nested SonglistHomeItemCellBinding instances for the two cell layouts, and item
 * holds the pair cell being shown.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomePairCell;

public abstract class SonglistHomeItemCellPairBinding extends ViewDataBinding {

    // views
    public final SonglistHomeItemCellBinding firstCell;
    public final SonglistHomeItemCellBinding secondCell;
    // variables
    protected com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomePairCell item;

    public SongListHomePairCell getItem() {
        return item;
    }

    protected SonglistHomeItemCellPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SonglistHomeItemCellBinding firstCell
        , SonglistHomeItemCellBinding secondCell
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCell = firstCell;
        // setContainedBinding links each nested binding to this parent, so that both are driven as
        // part of this binding; it runs once for each cell right after the field is stored.
        setContainedBinding(this.firstCell);
        this.secondCell = secondCell;
        setContainedBinding(this.secondCell);
    }
}
