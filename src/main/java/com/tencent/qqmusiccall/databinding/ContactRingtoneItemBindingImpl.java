/*
 * Binds one ContactRingtoneItemViewModel to a row's title, subtitle and check box. setItem
 * registers the item itself for change events, and executeBindings registers its subtitle
 * observable. Notifications mark bits in mDirtyFlags; the next executeBindings takes and clears
 * them and touches only the views whose bits are set. Title, selected and selectable are plain
 * getter reads, refreshed only when their flag or the item bit is set.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers.ContactRingtoneItemViewModel;
import com.tencent.qqmusiccall.frontend.widget.AppCheckBox;

public class ContactRingtoneItemBindingImpl extends ContactRingtoneItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null table means every bound view is found by its tag; mapBindings fills four
        // positions, 0 to 3.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ContactRingtoneItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactRingtoneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observation slots: 0 for the item, 1 for its subtitle field.
        super(bindingComponent, root, 2
            , (AppCheckBox) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings, so the first pass reads and
                // applies all four values.
                mDirtyFlags = 0x10L;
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
        // Variable id 8 is the one setItem notifies; other ids return false.
        if (8 == variableId) {
            setItem((ContactRingtoneItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ContactRingtoneItemViewModel item) {
        // Registering before storing ties slot 0 to the new item, so notifications from a replaced
        // item stop reaching onChangeItem.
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
                return onChangeItem((ContactRingtoneItemViewModel) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ContactRingtoneItemViewModel item, int fieldId) {
        // fieldId 0 means the whole item changed and rebinds everything through bit 0x1. fieldId
        // 13 sets only 0x4, which gates the getSelected read and setChecked; fieldId 11 sets only
        // 0x8, which gates getSelectable and the check box visibility. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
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
            // Snapshot and clear under the lock so changes arriving mid-pass set new bits for
            // another rebind.
            mDirtyFlags = 0;
        }
        String itemTitle = null;
        String itemSubtitleGet = null;
        ContactRingtoneItemViewModel item = this.item;
        boolean itemSelectionVisible = false;
        boolean itemSelected = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {

                    if (item != null) {
                        itemTitle = item.getTitle();
                    }
            }
            // The subtitle is re-registered in slot 1 whenever the item or full bit is set, so a
            // new item's ObservableField replaces the old one's observer.
            if ((dirtyFlags & 0x13L) != 0) {
                    ObservableField<String> itemSubtitle = null;

                    if (item != null) {
                        itemSubtitle = item.getSubtitle();
                    }
                    updateRegistration(1, itemSubtitle);


                    if (itemSubtitle != null) {
                        itemSubtitleGet = itemSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        itemSelectionVisible = item.getSelectable();
                    }
            }
            // Example: the item reports fieldId 13 and mDirtyFlags becomes 0x4. 0x4 passes only
            // masks 0x1f and 0x15, so the check box is re-checked while title, subtitle and
            // visibility stay as they were.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (item != null) {
                        itemSelected = item.getSelected();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.checkBox.setChecked(itemSelected);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            LayoutBindingAdapters.setVisible(this.checkBox, itemSelectionVisible, (Animation) null, (Animation) null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // With no item or an empty ObservableField the subtitle text is set to null.
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): selected
        flag 3 (0x8L): selectionVisible
        flag 4 (0x10L): null
    flag mapping end*/
}
