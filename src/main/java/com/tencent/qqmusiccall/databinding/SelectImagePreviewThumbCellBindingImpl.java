/*
 * Binds a thumbnail in the preview strip to an ImagePreviewCell: the uri goes into the ImageView,
 * one overlay shows while selectIndex is -1 and another while the item's selected flag is true.
 * The item itself is observed, registered in setItem as local field 0, and its selectIndex
 * ObservableInt is local field 1, registered during executeBindings. Each change sets one dirty
 * bit, and executeBindings reads only the values whose bits are set, so a selection change does
 * not reload the image.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

public class SelectImagePreviewThumbCellBindingImpl extends SelectImagePreviewThumbCellBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView mboundView1;
    private final android.view.View mboundView2;
    private final android.view.View mboundView3;

    /**
     * Bit 0x1 marks a new or wholly changed item, 0x2 a select index change, 0x4 a field 13 change
     * on the item and 0x8 a full refresh.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root view, kept so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    public SelectImagePreviewThumbCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectImagePreviewThumbCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the item in slot 0 and its select index in slot 1.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask, so a full refresh updates all three views.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.utils.videoselect.cell.ImagePreviewCell) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.tencent.qqmusiccall.frontend.utils.videoselect.cell.ImagePreviewCell Item) {
        // Moves the observer from the old item to this one, so its property changes reach
        // onItemChanged.
        updateRegistration(0, Item);
        this.mItem = Item;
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
                return onItemChanged((com.tencent.qqmusiccall.frontend.utils.videoselect.cell.ImagePreviewCell) object, fieldId);
            case 1 :
                return onIndexChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(com.tencent.qqmusiccall.frontend.utils.videoselect.cell.ImagePreviewCell Item, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            // Field 13 sets only 0x4, which appears in the 0xd mask alone, so just the selected
            // overlay is recomputed.
            case 13 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onIndexChanged(ObservableInt Index, int fieldId) {
        switch (fieldId) {
            case 0 :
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
            mDirtyFlags = 0;
        }
        boolean itemSelected = false;
        boolean itemSelectIndexNegative1 = false;
        com.tencent.qqmusiccall.frontend.utils.videoselect.cell.ImagePreviewCell item = mItem;
        int itemSelectIndexGet = 0;
        java.lang.String itemUriToString = null;
        android.net.Uri itemUri = null;
        ObservableInt itemSelectIndex = null;

        // Masks: 0xd is 0x1|0x4|0x8 for the selected flag, 0xb is 0x1|0x2|0x8 for the select
        // index, 0x9 is 0x1|0x8 for the uri, and 0xf is any bit. An index change alone (0x2)
        // passes only 0xb, so only mboundView2 is updated.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.selected
                        itemSelected = item.getSelected();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {


                    if (item != null) {
                        // read item.selectIndex
                        itemSelectIndex = item.getSelectIndex();
                    }
                // Runs even with a null item, which drops the observer on the previous observable.
                updateRegistration(1, itemSelectIndex);


                    // Without an item or observable the index stays 0, so mboundView2 stays
                    // hidden; an index of -1 shows it.
                    if (itemSelectIndex != null) {
                        // read item.selectIndex.get()
                        itemSelectIndexGet = itemSelectIndex.get();
                    }


                    // read (item.selectIndex.get()) == (-1)
                    itemSelectIndexNegative1 = (itemSelectIndexGet) == (-1);
            }
            if ((dirtyFlags & 0x9L) != 0) {


                    if (item != null) {
                        // read item.uri
                        itemUri = item.getUri();
                    }


                    if (itemUri != null) {
                        // read item.uri.toString()
                        itemUriToString = itemUri.toString();
                    }
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // A missing item or uri passes a null string to the image adapter.
            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.mboundView1, itemUriToString, 0, 0, 0, false, 0, null, null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.mboundView2, itemSelectIndexNegative1, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.mboundView3, itemSelected, null, null);
        }
    }
}
