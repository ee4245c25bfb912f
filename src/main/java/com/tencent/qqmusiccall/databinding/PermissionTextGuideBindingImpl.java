/*
 * Gives the text guide layout fixed rounded backgrounds: an accent-colored confirm button, a card
 * with a hex color and radius 4, and a white inner container with radius 4. It declares no
 * variables and observes nothing, so the only dirty bit is 0x1 from invalidateAll. executeBindings
 * applies the backgrounds once after each invalidation.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;

public class PermissionTextGuideBindingImpl extends PermissionTextGuideBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These id-only views land at slots 4 and 5 and become bodyView and headerView.
        sViewsWithIds.put(R.id.textView5, 4);
        sViewsWithIds.put(R.id.text, 5);
    }

    private final ConstraintLayout rootView;
    private long mDirtyFlags = -1;

    public PermissionTextGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: bottomLayout is the root at 0, then rootView 1, cardLayout 2, confirmButton 3
        // and the two id-only text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PermissionTextGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching the onFieldChange that always returns false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.confirmButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.cardLayout.setTag(null);
        // rootView is the inner ConstraintLayout at slot 1, not the binding's root view, which is
        // bottomLayout at slot 0.
        this.rootView = (ConstraintLayout) bindings[1];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can trigger a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets 0x1, so the backgrounds are reapplied only after a full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

                LayoutBindingAdapters.setRoundBackgroundColor(this.confirmButton, R.attr.colorAccent, null, null);
                LayoutBindingAdapters.setRoundBackgroundColorHex(this.cardLayout, "#F7F7F7", 4.0f, null);
                LayoutBindingAdapters.setRoundBackgroundColor(this.rootView, R.attr.white, 4.0f, null);
        }
    }
}
