/*
 * Binds a smart-search item cell, writing only the item's title to titleView. The root and title
 * are found by tag and the icon by its id, filling three slots. Dirty bit 0x1 records a new item
 * or the observed item's all-properties change, and 0x2 a full rebind. Bits are set under the lock
 * and consumed by executeBindings. Either bit triggers the same title write, and a null item
 * yields a null title.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.qqmusiccall.R;

public class SearchSmartItemCellBindingImpl extends SearchSmartItemCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // imageView9 is found by id into slot 2 and becomes iconView; it receives no data in this
        // class.
        sViewsWithIds.put(R.id.imageView9, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SearchSmartItemCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root layout, 1 the title found by tag and 2 the icon found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchSmartItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2 before slot 1 because the base constructor takes the icon first, then the
        // title.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The icon's tag is left alone because it was found by id rather than by a binding tag.
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes the title even with no item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the id of the item variable
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchSmartItemCell) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchSmartItemCell Item) {
        // Moves observation to this item as slot 0, so its change notifications reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchSmartItemCell) object, fieldId);
        }
        return false;
    }

    // item
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchSmartItemCell Item, int fieldId) {
        // Only the all-properties id 0 marks the item dirty; notifications for single properties
        // return false and cause no rebind.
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
            // Snapshot and clear under the lock; a change arriving mid-pass sets a new bit for
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchSmartItemCell item = this.mItem;

        // Matches either bit: 0x1 from setItem or 0x2 from invalidateAll both lead to the title
        // being re-read here.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
