/*
 * Binds one CurrentUsingAudioItemCell to a row's title text and radio button. setItem registers
 * the cell for change events, and a whole-cell change or a fieldId 13 notification sets a bit in
 * mDirtyFlags. executeBindings takes and clears the bits. It re-reads the title only for
 * whole-cell changes or full rebinds, and the selection on every pass.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.qqmusiccall.frontend.usecase.profile.using.detail.CurrentUsingAudioItemCell;

public class CurrentUsingAudioCellBindingImpl extends CurrentUsingAudioCellBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: all three views are located by their tags at positions 0 to 2.
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout rootLayout;
    private final TextView titleText;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public CurrentUsingAudioCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CurrentUsingAudioCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observation slot, 0, for the item.
        super(bindingComponent, root, 1
            , (RadioButton) bindings[2]
            );
        this.radioButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is the full-rebind bit and passes both masks below.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((CurrentUsingAudioItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(CurrentUsingAudioItemCell item) {
        // Re-registering slot 0 moves the observer from a previous cell to this one, or drops it
        // when item is null.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CurrentUsingAudioItemCell) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(CurrentUsingAudioItemCell item, int fieldId) {
        // fieldId 0 sets 0x1 and rebinds title and selection; fieldId 13 sets only 0x2, which the
        // title mask 0x5 excludes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a notification that arrives mid-pass schedule another
            // pass.
            mDirtyFlags = 0;
        }
        String itemTitle = null;
        CurrentUsingAudioItemCell item = this.item;
        boolean itemSelected = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        itemTitle = item.getTitle();
                    }
                }
                // getSelected is read whenever any bit is set, since every bit passes 0x7.
                if (item != null) {
                    itemSelected = item.getSelected();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: fieldId 13 gives dirty flags 0x2, so only this call runs.
            // CompoundButtonBindingAdapter.setChecked skips setChecked when the button already has
            // that state.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, itemSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
    flag mapping end*/
}
