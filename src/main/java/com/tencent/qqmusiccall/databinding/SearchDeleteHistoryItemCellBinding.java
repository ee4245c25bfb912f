/*
 * Abstract binding for a row that offers deleting search history. It exposes an icon, a title and
 * the SearchDeleteHistoryItem the row displays, which is read through getItem.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchDeleteHistoryItem;

public abstract class SearchDeleteHistoryItemCellBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView title;

    protected SearchDeleteHistoryItem item;

    /**
     * The icon and title come from the inflated layout's slots and are stored as given.
     */
    protected SearchDeleteHistoryItemCellBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon, TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public SearchDeleteHistoryItem getItem() {
        return item;
    }

}
