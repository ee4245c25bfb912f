/*
 * Shows the title of a granted permission item in one text view inside a linear layout. setItem
 * stores the item, observes it as local field 0 and marks bit 0, while invalidateAll marks bit 1.
 * executeBindings clears both bits and, when either was set, reads the title and writes it to the
 * view.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.GrantedPermissionItemViewModel;

/**
 * Binds an GrantedPermissionItemViewModel's title to a text view. The item is observed, so a change
 * reported for all its properties redraws the title.
 */
public class PermissionItemEnabledCellBindingImpl extends PermissionItemEnabledCellBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: the layout's two views fill slots 0 and 1.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    /**
     * All bits are set at first; the constructor's invalidateAll then narrows the flags to 0x2.
     */
    private long dirtyFlags = -1L;

    public PermissionItemEnabledCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PermissionItemEnabledCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the observed item.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id taken as the item; any other id returns false and stores nothing.
        if (8 == variableId) {
            setItem((GrantedPermissionItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable GrantedPermissionItemViewModel Item) {
        // Observation moves to the new item, so the old item's changes stop reaching
        // onFieldChange.
        this.updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear of the item change before a rebind is requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((GrantedPermissionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(GrantedPermissionItemViewModel Item, int fieldId) {
        // A change to one named property returns false and leaves the title as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.GrantedPermissionItemViewModel item = mItem;

        // Bits 0 and 1 share mask 0x3, so setItem and invalidateAll both refresh the title. With a
        // null item, itemTitle stays null and the view's text is set from null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
}
