/*
 * Binds a bucket row from a BucketCell: a cover image loaded from a URL, a name, and a count shown
 * in parentheses that is hidden unless positive. All four views are found by tag and mapped into
 * slots. setItem and the observed item's all-properties change set dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings treats either bit the same way, re-reading every item
 * property and rewriting all three views in one pass.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.BucketCell;

public class SelectBucketItemCellBindingImpl extends SelectBucketItemCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SelectBucketItemCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root ConstraintLayout, 1 the cover, 2 the name and 3 the count;
        // sViewsWithIds is null, so all four are found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectBucketItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes cover, count and name in that order, so slot 3 is passed
        // before slot 2.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.coverView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit; with no listeners to attach, it leads to the same work as an
            // item change.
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
            setItem((com.tencent.qqmusiccall.frontend.utils.videoselect.cell.BucketCell) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable BucketCell Item) {
        // Observes the new BucketCell as slot 0, so its change notifications reach onFieldChange.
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
                return onChangeItem((BucketCell) object, fieldId);
        }
        return false;
    }

    // item
    private boolean onChangeItem(BucketCell Item, int fieldId) {
        // Only the all-properties id 0 dirties the row; single-property notifications are ignored.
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
            // Snapshot and clear under the lock, so a change during this pass schedules another.
            mDirtyFlags = 0;
        }
        com.tencent.qqmusiccall.frontend.utils.videoselect.cell.BucketCell item = this.mItem;
        java.lang.String itemCountJavaLangString = null;
        int itemCount = 0;
        java.lang.String itemCoverUrl = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, the URL and name stay null and itemCount stays 0.
                if (item != null) {
                    // read item.coverUrl
                    itemCoverUrl = item.getCoverUrl();
                    // read item.name
                    itemName = item.getName();
                    // read item.count
                    itemCount = item.getCount();
                }
                // read String.valueOf(item.count)
                itemCountJavaLangString = java.lang.String.valueOf(itemCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Loads coverUrl into coverView through the shared image adapter, with fixed values
            // for the other arguments and no request listener.
            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.coverView, itemCoverUrl, 0.0f, 0, 0, false, 0, (java.lang.String) null, (com.bumptech.glide.request.RequestListener) null);
            // The text is "(" + count + ")", so a count of 12 gives "(12)". It is written even
            // when the view ends up hidden.
            TextViewBindingAdapter.setText(this.countView, (((java.lang.String)("(") + itemCountJavaLangString) + ")"));
            // Visible only for a positive count, so a count of 0 or a null item hides "(0)"; both
            // animation arguments are null.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.countView, itemCount > 0, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
            TextViewBindingAdapter.setText(this.nameView, itemName);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
