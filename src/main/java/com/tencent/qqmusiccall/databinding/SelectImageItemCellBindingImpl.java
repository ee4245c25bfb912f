/*
 * Binds one cell of an image picker grid to an IImageCell: the item's uri is loaded into the
 * thumbnail, and its observable select index drives a number label and the overlays. Setters and
 * observer callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and refreshes just the views tied to them. The item's selectIndex
 * ObservableInt is registered again on each pass, so later index changes reach onIndexChanged.
 * Taps on two views come back through _internalCallbackOnClick, which hands the item either a
 * preview or a select action.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

public class SelectImageItemCellBindingImpl extends SelectImageItemCellBinding implements com.tencent.qqmusiccall.generated.callback.OnClickListener.Listener {

    /**
     * Neither included layouts nor id-only views exist here, so mapBindings fills its six slots
     * from the bound views alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView mboundView1;
    /**
     * Shown only while the select index differs from -1.
     */
    private final android.view.View mboundView2;
    /**
     * Shown only while the select index is -1.
     */
    private final android.widget.ImageView mboundView3;
    /**
     * Tapping this view sends the item the select action.
     */
    private final android.view.View mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source ids 1 and 2 tell _internalCallbackOnClick which view was tapped: 1 is the thumbnail
     * (preview action), 2 is mboundView5 (select action).
     */
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1 marks a select index change, 0x2 a new item and 0x4 a full refresh; every bit starts
     * set, then the constructor's invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SelectImageItemCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 5 hold the root container, thumbnail, selected overlay, unselected marker,
        // label and tap target, cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SelectImageItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the select index observable registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.labelView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 2);
        // Both listeners must exist before invalidateAll, because the first full pass attaches
        // them.
        mCallback1 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 1);
        // Fast Invalidating
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x4 is part of every mask in executeBindings, so one
                // full pass refreshes all views.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8, the item, is accepted; any other id returns false so the caller
        // knows it was ignored.
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IImageCell) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IImageCell Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 is in both the 0x7 and 0x6 masks, so a new item reloads the image and recomputes
            // the index views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIndexChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the observable's whole-value change; returning true makes the base class
     * schedule a rebind.
     */
    private boolean onIndexChanged(ObservableInt Index, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemSelected = false;
        com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IImageCell item = mItem;
        int itemSelectIndexGet = 0;
        boolean itemSelectedNegative1 = false;
        java.lang.String javaLangStringValueOfItemSelectIndex1 = null;
        ObservableInt itemSelectIndex = null;
        java.lang.String itemUriToString = null;
        android.net.Uri itemUri = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.selectIndex
                    itemSelectIndex = item.getSelectIndex();
                }
            // Runs even when the item or observable is null, so an old item's observable stops
            // driving this cell.
            updateRegistration(0, itemSelectIndex);


                // With no item or observable the index stays 0, so the label reads "1" and the
                // selected views show. Index 2 gives the label "3", shows the selected overlay and
                // hides mboundView3.
                if (itemSelectIndex != null) {
                    // read item.selectIndex.get()
                    itemSelectIndexGet = itemSelectIndex.get();
                }


                // read (item.selectIndex.get()) == (-1)
                itemSelectedNegative1 = (itemSelectIndexGet) == (-1);
                // read (item.selectIndex.get()) != (-1)
                itemSelected = (itemSelectIndexGet) != (-1);
                // read String.valueOf((item.selectIndex.get()) + (1))
                javaLangStringValueOfItemSelectIndex1 = java.lang.String.valueOf(itemSelectIndexGet + 1);
        }
        // Only a new item or a full refresh reloads the image; index changes skip it.
        if ((dirtyFlags & 0x6L) != 0) {


                if (item != null) {
                    // read item.uri
                    itemUri = item.getUri();
                }


                if (itemUri != null) {
                    // read item.uri.toString()
                    itemUriToString = itemUri.toString();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, javaLangStringValueOfItemSelectIndex1);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.labelView, itemSelected, null, null);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.mboundView2, itemSelected, null, null);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.mboundView3, itemSelectedNegative1, null, null);
        }
        // The listeners are fixed objects, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.mboundView1, itemUriToString, 0, 0, 0, false, 0, null, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // item
        com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IImageCell item = null;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // In both cases a null item makes the tap do nothing.
        switch(sourceId) {
            case 2: {
                // item
                item = mItem;
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onOperation(callbackArg_0, com.tencent.qqmusiccall.frontend.utils.videoselect.cell.SelectAction.getSelectAction());
                }
                break;
            }
            case 1: {
                // item
                item = mItem;
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onOperation(callbackArg_0, com.tencent.qqmusiccall.frontend.utils.videoselect.cell.SelectAction.getPreviewAction());
                }
                break;
            }
        }
    }
}
