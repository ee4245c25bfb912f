/*
 * Binds one CurrentUsingDefaultItemViewModel to a row of three views: the root RelativeLayout, a
 * title TextView, and a RadioButton held by the base class. setItem (or setVariable) stores the
 * model, registers it for change callbacks in slot 0 and marks a dirty bit. onFieldChange turns
 * later model notifications into more dirty bits. executeBindings then takes and clears the bits
 * under the lock and writes the title and checked state into the views. The constructor maps the
 * views first and only then calls invalidateAll, which queues the first full rebind.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.profile.using.detail.CurrentUsingDefaultItemViewModel;

public class CurrentUsingDefaultAudioCellBindingImpl extends CurrentUsingDefaultAudioCellBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView titleView;

    public CurrentUsingDefaultAudioCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 3-slot array: index 0 is the root layout, 1 the title
        // and 2 the radio button, which is the order the private constructor reads them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CurrentUsingDefaultAudioCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[2]
            );
        // Each bound view's tag is cleared once the view is mapped, and setRootTag then tags the
        // root with this binding.
        this.radioButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are dropped and only 0x4
                // remains. Both masks tested in executeBindings (0x7 and 0x5) contain 0x4, so the
                // title and the checked state are both rewritten.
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
        // Only variable id 8 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (8 == variableId) {
            setItem((CurrentUsingDefaultItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(CurrentUsingDefaultItemViewModel Item) {
        // Slot 0 must match case 0 in onFieldChange. With a null Item, executeBindings later
        // writes false to the radio button and null to the title.
        updateRegistration(0, Item);
        this.item = Item;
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
                return onItemChanged((CurrentUsingDefaultItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(CurrentUsingDefaultItemViewModel Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 13 sets only bit 0x2, so executeBindings reruns the 0x7 block for the
            // checked state but skips the 0x5 title update.
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingGetItemSelected = false;
        java.lang.String androidDatabindingGetItemTitle = null;
        com.tencent.qqmusiccall.frontend.usecase.profile.using.detail.CurrentUsingDefaultItemViewModel Item = this.item;

        // Worked masks: bit 0x2 alone gives 0x2 & 0x5 == 0, so the title is neither read nor
        // written, while 0x2 & 0x7 != 0 still refreshes the selection. Bit 0x1 or 0x4 passes both
        // masks.
        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x5L) != 0) {
                    if (Item != null) {
                        // read Item.title
                        androidDatabindingGetItemTitle = Item.getTitle();
                    }
                }
                if (Item != null) {
                    // read Item.selected
                    androidDatabindingGetItemSelected = Item.getSelected();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, androidDatabindingGetItemSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, androidDatabindingGetItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.selected
        flag 2 (0x4L): null
    flag mapping end*/
}
