/*
 * Fills a cell for a permission that is not enabled: a title text view and a subtitle text view
 * inside a linear layout. setItem observes the item as local field 0 and sets bit 0, and
 * invalidateAll sets bit 1. executeBindings clears both bits, updates the title on either bit and
 * styles the subtitle only on bit 1.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.NotEnabledPermissionItemViewModel;

/**
 * Binds a NotEnabledPermissionItemViewModel's title and gives the subtitle view a rounded accent
 * background. The item is observed, so a change reported for all its properties redraws the title.
 */
public class PermissionItemNotEnabledCellBindingImpl extends PermissionItemNotEnabledCellBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table; the three views fill slots 0 to 2 in the order root, title, subtitle.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    /**
     * Every bit is set at first, so the binding reports pending work until the constructor narrows
     * the flags to 0x2.
     */
    private long dirtyFlags = -1L;

    public PermissionItemNotEnabledCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PermissionItemNotEnabledCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed item.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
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
        // 8 is the id accepted as the item; other ids return false and leave the binding
        // unchanged.
        if (8 == variableId) {
            setItem((NotEnabledPermissionItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable NotEnabledPermissionItemViewModel Item) {
        // Moves observation to the new item, so the previous item's changes no longer set bits
        // here.
        this.updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear of the item change before the rebind is scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((NotEnabledPermissionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(NotEnabledPermissionItemViewModel Item, int fieldId) {
        // Only whole-object change notices mark the title dirty; a single-property change returns
        // false.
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
        com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.NotEnabledPermissionItemViewModel item = mItem;

        // Mask 0x3 covers both bits, so a new item, a whole-item change and a full rebind all
        // re-read the title; a null item writes null text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
        // Only bit 1 reaches here. Example: setItem leaves the flags at 0x1, and 0x1 & 0x2 is 0,
        // so the background is not reapplied.
        if ((dirtyFlags & 0x2L) != 0) {
            LayoutBindingAdapters.setRoundBackgroundColor(this.subtitleView, com.tencent.qqmusiccall.R.attr.colorAccent
            , (Float) null, (Float) null);
        }
    }
}
