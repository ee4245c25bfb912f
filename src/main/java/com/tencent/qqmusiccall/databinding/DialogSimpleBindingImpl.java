/*
 * Binds a SimpleDialogContentViewModel's text into the message view of a dialog with one action
 * button. setDialogItem stores the model and sets flag 0x1, while invalidateAll sets 0x2.
 * executeBindings updates the message text for either flag, but applies the button's rounded
 * background and the root's corner radius only on a full rebind. The model is not registered as an
 * observed field, so changes inside it appear only after another setDialogItem or invalidateAll.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.adapters.dialog.SimpleDialogContentViewModel;

public class DialogSimpleBindingImpl extends DialogSimpleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView messageText;
    private final ConstraintLayout rootLayout;
    // dirty flag: 0x1 dialogItem changed, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public DialogSimpleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the action button and 2 the message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
        );
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 37 is the only accepted variable, and its value must be a
        // SimpleDialogContentViewModel or null.
        if (37 == variableId) {
            setDialogItem((SimpleDialogContentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialogItem(SimpleDialogContentViewModel DialogItem) {
        this.dialogItem = DialogItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleDialogContentViewModel dialogItem = this.dialogItem;
        CharSequence dialogItemText = null;
        // The 0x3 mask tests both bits. After setDialogItem the flags are 0x1, and 0x1 & 0x3 is 1,
        // so the text is refreshed, while the styling below tests only 0x2 and is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null dialogItem leaves the text null, and setText then writes that null to the
            // view.
            if (dialogItem != null) {
                // read dialogItem.text
                dialogItemText = dialogItem.getText();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            LayoutBindingAdapters.setRoundBackgroundColor(this.actionButton, R.attr.colorDisableHighlight, null, null);
            LayoutBindingAdapters.setLayoutRoundCornerRadius(this.rootLayout, (this.rootLayout.getResources().getDimension(R.dimen.common_round_layout_radius)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, dialogItemText);
        }
    }
}
