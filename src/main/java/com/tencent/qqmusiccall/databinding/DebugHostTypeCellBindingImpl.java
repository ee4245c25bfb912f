/*
 * Binds a HostTypeViewModel to a row whose title TextView shows the model's ObservableField label.
 * setItem registers the model in slot 0 and marks bit 0x1. executeBindings reads getLabel and
 * registers that field in slot 1, so a new label value marks bit 0x2, then writes the label's
 * current string to the title. Every dirty bit leads to the same single text update.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;

import com.tencent.qqmusiccall.frontend.usecase.debug.HostTypeViewModel;

public class DebugHostTypeCellBindingImpl extends DebugHostTypeCellBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView titleView;

    public DebugHostTypeCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two binding slots: index 0 is the RelativeLayout root and 1 is the title, with no
        // includes and no views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DebugHostTypeCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one for the model and one for its label field, matching cases 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2
            );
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
                // 0x4 passes the 0x7 mask, so the first pass writes the title even when there is
                // no item, using null text.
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
        // Only variable id 8 is accepted; any other id returns false.
        if (8 == variableId) {
            setItem((HostTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(HostTypeViewModel Item) {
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
                return onItemChanged((HostTypeViewModel) object, fieldId);
            case 1 :
                // Slot 1 is only registered with Item.getLabel(), so the object here is that
                // ObservableField<String>.
                return onTextChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(HostTypeViewModel Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTextChanged(ObservableField<java.lang.String> Text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 reruns the whole 0x7 block, which fetches the label field from
                        // Item again as well as reading its value.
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
        androidx.databinding.ObservableField<java.lang.String> Text = null;
        java.lang.String androidDatabindingViewDataBindingSafeUnboxText = null;
        com.tencent.qqmusiccall.frontend.usecase.debug.HostTypeViewModel Item = this.item;

        // All three bits share one mask. An item change, a label change or full invalidation each
        // reread getLabel and re-register slot 1, so a replaced field object is followed.
        if ((dirtyFlags & 0x7L) != 0) {
                if (Item != null) {
                    // read Item.text
                    Text = Item.getLabel();
                }
            updateRegistration(1, Text);


                // A null Item or a null label field leaves the string null when it is passed to
                // setText.
                if (Text != null) {
                    // read Item.text.get()
                    androidDatabindingViewDataBindingSafeUnboxText = Text.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, androidDatabindingViewDataBindingSafeUnboxText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.text
        flag 2 (0x4L): null
    flag mapping end*/
}
