/*
 * Binds a SearchCorrectionCell's title into a TextView inside a FlexboxLayout root. setItem moves
 * the single observer to the new item, marks bit 0x1 and requests a rebind, and a property change
 * on the item marks the same bit. executeBindings snapshots and clears the flags and, when 0x1 or
 * the full-refresh bit 0x2 is set, sets the title text, using null when there is no item.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchCorrectionCell;

public class SearchContentListCellCorrectionBindingImpl extends SearchContentListCellCorrectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;

    private final FlexboxLayout tagsLayout;

    private final TextView titleView;

    public SearchContentListCellCorrectionBindingImpl(DataBindingComponent e, View root) {
        // Two slots: 0 the FlexboxLayout root and 1 the title view; there are no includes and no
        // extra ids.
        this(e, root, mapBindings(e, root, 2, sIncludes, sViewsWithIds));
    }

    private SearchContentListCellCorrectionBindingImpl(DataBindingComponent e, View root, Object[] bindings) {
        // One observer slot, used for the item.
        super(e, root, 1
            );
        this.tagsLayout = (FlexboxLayout) bindings[0];
        this.tagsLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh and is covered by the 0x3 mask that executeBindings uses.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the data binding id of the "item" variable
        if (8 == variableId) {
            setItem((SearchCorrectionCell) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(SearchCorrectionCell item) {
        // Observing the item means its change notifications with fieldId 0 set bit 0x1 through
        // onChangeItem.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((SearchCorrectionCell) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(SearchCorrectionCell item, int fieldId) {
        // Only fieldId 0 counts; notifications for any other field id leave the row clean.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchCorrectionCell item = this.item;
        CharSequence itemTitle = null;

        // 0x3 = item | all. Example: a fresh binding has flags 0x2, so the first pass sets the
        // title even before setItem is called, using null.
        if ((dirtyFlags & 0x3L) != 0) {
            itemTitle = (item != null) ? item.getTitle() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, (CharSequence) itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): all
    flag mapping end*/
}
