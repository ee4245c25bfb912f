/*
 * Binds a search-history item cell. The root, a tag-found title and an icon found by id fill three
 * slots, and only the title is bound to data. Dirty bit 0x1 marks a new or changed item and 0x2 a
 * full rebind. Setters and the observed item's callback set these bits under the lock, and
 * executeBindings consumes them. Either bit causes the same work: reading item.getTitle() and
 * writing it to titleView, so a null item leaves the title null.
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

public class SearchHistoryItemCellBindingImpl extends SearchHistoryItemCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // imageView9 is located by id into slot 2 and becomes iconView; no data is bound to it in
        // this class.
        sViewsWithIds.put(R.id.imageView9, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SearchHistoryItemCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the title found by tag and 2 the icon found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchHistoryItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the icon then the title, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the title's binding tag is cleared; the icon was found by id, not by a binding tag.
        this.titleView.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first pass writes the title even before any item is set.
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
            setItem((com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryItemCell) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryItemCell Item) {
        // Observes the new item in slot 0, so its change notifications reach onFieldChange.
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
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryItemCell) object, fieldId);
        }
        return false;
    }

    // item
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryItemCell Item, int fieldId) {
        // Only fieldId 0, the all-properties id, dirties the cell; any single-property
        // notification returns false.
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
            // Snapshot and clear under the lock, so an item change during this pass sets a new bit
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryItemCell item = this.mItem;

        // Both 0x3 tests are the same condition. For example, flags 0x1 after setItem and 0x2
        // after invalidateAll each cause the title to be re-read and written.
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
