/*
 * Binds one extract-audio entry cell: the item's title and subtitle fill two TextViews, and the
 * root gets a rounded hex background whose radius comes from a dimension resource. Bit 0x1 is
 * raised when an item is set or the observed item reports property 0. Bit 0x2 is raised only by
 * invalidateAll, which the constructor calls. executeBindings takes and clears the bits under the
 * lock, rewrites the texts for either bit, and redraws the background only on 0x2. The background
 * is therefore applied once per full invalidation, not on every item change.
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

public class WorkshopEntryItemCellExtractAudioBindingImpl extends WorkshopEntryItemCellExtractAudioBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public WorkshopEntryItemCellExtractAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by tag: index 0 is the root, 1 the title view and 2 the subtitle
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WorkshopEntryItemCellExtractAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaced by 0x2 in the constructor through invalidateAll.
     */
    private long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the "item" variable
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryItemCell item) {
        // Observed as local field 0, so later property-0 changes on the item come back through
        // onChangeItem and set 0x1.
        updateRegistration(0, item);
        this.item = item;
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
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryItemCell) object, fieldId);
        }
        return false;
    }
    /**
     * Any other property id leaves the flags untouched and returns false, so no rebind follows.
     */
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryItemCell Item, int fieldId) {
        if (fieldId == 0) {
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
        // field declarations
        com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryItemCell item = this.item;
        CharSequence titleString = null;
        CharSequence subtitleString = null;
        // end field declarations

        if ((dirtyFlags & 0x3L) != 0) {
            
                // With a null item both strings stay null, so setText below clears the two views.
                if (item != null) {
                    // read item.getTitle()
                    titleString = item.getTitle();
                    // read item.getSubtitle()
                    subtitleString = item.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: after setItem alone the flags are 0x1, and 0x1 & 0x2 = 0, so this
            // background call is skipped and only the texts change.
            LayoutBindingAdapters.setRoundBackgroundColorHex(this.root, "#B2BD10E0", Float.valueOf(this.root.getResources().getDimension(R.dimen.common_round_item_radius)), null);
        }
        // Uses the same 0x3 mask as the read above, so the texts are set only when the strings
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleString);
        }
    }
}
