/*
 * Abstract binding for a search correction row; it holds the SearchCorrectionCell whose title the
 * Impl class shows and exposes it read-only through getItem.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCorrectionCell;

public abstract class SearchContentListCellCorrectionBinding extends ViewDataBinding {

    protected SearchCorrectionCell item;

    protected SearchContentListCellCorrectionBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public SearchCorrectionCell getItem() {
        return item;
    }

}
