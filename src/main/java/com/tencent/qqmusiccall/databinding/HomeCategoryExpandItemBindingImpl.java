/*
 * Binds a CategoryItem to a row with an icon and a title. Dirty bits: 0x1 when the item is set or
 * wholly changed, 0x2 when property 34 changes, 0x4 for a full rebind. executeBindings reads the
 * title and icon again only for 0x1 or 0x4. It recomputes the text color for any bit and applies
 * it both as the icon tint and as the title text color.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.CategoryItem;

public class HomeCategoryExpandItemBindingImpl extends HomeCategoryExpandItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final ImageView icon;
    private final TextView titleView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 0x4.
     */
    private long dirtyFlags = -1;

    public HomeCategoryExpandItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeCategoryExpandItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observer slot, used for the item.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((CategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(CategoryItem Item) {
        // Registers before storing, so the new item's changes are observed in slot 0 in place of
        // the previous item's.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((CategoryItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(CategoryItem Item, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            result = true;
        } else if (fieldId == 34) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            result = true;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryItem item = mItem;
        // item.getTextColor()
        int itemTextColor = 0;
        // item.icon
        String itemIcon = null;
        // item.title
        CharSequence itemTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                {
                    // read item.title
                    itemTitle = item != null ? item.getTitle() : null;
                    // read item.icon
                    itemIcon = item != null ? item.getIcon() : null;
                }
            }
            // read item.getTextColor()
            if (item != null) {
                itemTextColor = item.getTextColor();
            }
        }
        // With a null item the color stays 0, and 0 is applied as both the tint and the text
        // color.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageBindingAdapters.setTint(this.icon, Integer.valueOf(itemTextColor));
            this.titleView.setTextColor(itemTextColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs only when the item itself changed or on a full rebind, so a color-only update
            // does not call setImageResource or setText again.
            ImageBindingAdapters.setImageResource(this.icon, itemIcon, 0.0f, R.drawable.shape_none, 0, false, 0, (String) null, (com.bumptech.glide.request.RequestListener) null);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
}
