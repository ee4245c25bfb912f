/*
 * Binds a permission section cell's title and count text views to a PermissionSectionViewModel.
 * The item is observed in slot 0 and its ObservableInt count in slot 1, and their changes set
 * dirty bits 0x1 and 0x2; invalidateAll sets 0x4. executeBindings re-reads only what those bits
 * cover and writes the count to countView as a decimal string.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.PermissionSectionViewModel;

public class PermissionSectionCellBindingImpl extends PermissionSectionCellBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView countView;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public PermissionSectionCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root layout 0, title 1, count 2. There are no id-only views, so
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PermissionSectionCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: the item and its count field.
        super(bindingComponent, root, 2);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        countView = (TextView) bindings[2];
        countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks 0x5 and 0x7, so the first pass sets both texts.
            mDirtyFlags = 0x4L;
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
        // 8 is the id of the item variable; other ids return false.
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.PermissionSectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(PermissionSectionViewModel item) {
        // Registering before storing moves observation from the old item to the new one, so
        // property changes on the new item reach slot 0.
        updateRegistration(0, item);
        this.mItem = item;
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
                return onItemChanged((PermissionSectionViewModel) object, fieldId);
            case 1:
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(PermissionSectionViewModel object, int fieldId) {
        // Only fieldId 0, meaning all properties, triggers a rebind; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.databinding.ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so changes made during binding schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt itemCount = null;
        java.lang.String itemCountGetJavaLangStringValueOf = null;
        int itemCountGet = 0;
        java.lang.String itemTitle = null;
        com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.PermissionSectionViewModel item = mItem;

        if ((dirtyFlags & 0x7L) != 0) {


                // The title is re-read only for a new item or full invalidation (0x5); a count
                // change alone (0x2) leaves it untouched.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (item != null) {
                            // read item.title
                            itemTitle = item.getTitle();
                        }
                }
                if ((dirtyFlags & 0x7L) != 0) {

                        if (item != null) {
                            // read item.count
                            itemCount = item.getCountField();
                        }
                        // Re-registered on each pass so a new item or a replaced count field moves
                        // the observer; a null count clears the slot.
                        updateRegistration(1, itemCount);


                        // A null item or count leaves itemCountGet at 0, so countView shows "0"
                        // rather than blank; a count of 12 shows "12".
                        if (itemCount != null) {
                            // read item.count.get()
                            itemCountGet = itemCount.get();
                        }


                        // read String.valueOf(item.count.get())
                        itemCountGetJavaLangStringValueOf = java.lang.String.valueOf(itemCountGet);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                TextViewBindingAdapter.setText(this.countView, itemCountGetJavaLangStringValueOf);
        }
    }
}
