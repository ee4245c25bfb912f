/*
 * Binds a delete-history row. The layout's four views are mapped into slots, and the image and
 * text views are handed to the base class. Two dirty bits are kept: 0x1 for an item change and 0x2
 * for a full rebind. Setters and change callbacks only set bits under the object lock, and
 * executeBindings later reads and clears them in one step before acting. On a full rebind the only
 * view work is painting a rounded background on contentLayout. An item change makes the binding
 * pending but alters no view in this class.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;

public class SearchDeleteHistoryItemCellBindingImpl extends SearchDeleteHistoryItemCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag: imageView9 goes to slot 2 and
        // textView6 to slot 3 of the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView9, 2);
        sViewsWithIds.put(R.id.textView6, 3);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public SearchDeleteHistoryItemCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-slot array. Slots 0 and 1, the frame and
        // content layouts, are found by tag because they are absent from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchDeleteHistoryItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.frameLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already run by this point, so this replaces the starting -1
        // with the full-rebind bit alone, and the first pass paints the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending item bit is dropped; executeBindings acts
            // only on 0x2 anyway.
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
            setItem((com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchDeleteHistoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchDeleteHistoryItem Item) {
        this.item = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchDeleteHistoryItem) object, fieldId);
        }
        return false;
    }

    // item
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchDeleteHistoryItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // fieldId 0 is data binding's all-properties id. Any other id returns false and
                // leaves the flags untouched.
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
            // Reads and clears the flags in one locked step. A change that lands while bindings
            // run then sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full rebind. It gives contentLayout a rounded background taken from
            // the theme attribute highlightItemBackgroundColor, with null passed for both Float
            // arguments.
            LayoutBindingAdapters.setRoundBackgroundColor(this.contentLayout, R.attr.highlightItemBackgroundColor, (java.lang.Float) null, (java.lang.Float) null);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
