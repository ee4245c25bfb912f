/*
 * Holds the views of the login screen and applies their one-time styling. The constructor maps the
 * inflated hierarchy into a 12-slot array, hands the slots to the base binding, then calls
 * invalidateAll to set the single dirty bit and ask for a rebind. When the rebind runs,
 * executeBindings takes and clears that bit under the lock and then styles the two layouts. No
 * variables or observed fields exist, so invalidateAll is the only thing that schedules work.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;

/**
 * Binds the login layout. Its only bound values are the round backgrounds of phoneLayout and
 * containerLayout, which are applied on a full refresh.
 */
public class LoginActivityBindingImpl extends LoginActivityBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by resource id rather than by a binding tag, each mapped to its slot in
        // the bindings array; slots 0 to 2 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mask, 3);
        sViewsWithIds.put(R.id.textureView, 4);
        sViewsWithIds.put(R.id.btns_layout, 5);
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.userTerms, 7);
        sViewsWithIds.put(R.id.checkboxForAgree, 8);
        sViewsWithIds.put(R.id.checkBoxUerTerms, 9);
        sViewsWithIds.put(R.id.userTerm, 10);
        sViewsWithIds.put(R.id.privacy, 11);
    }

    public LoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the indexes used in sViewsWithIds and in the view tags,
        // because a slot holding the wrong view type makes its cast fail during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.tencent.qqmusiccall.frontend.widget.AppCheckBox) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.TextureView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The three tagged views get their tags cleared once they have been mapped into slots.
        this.phoneLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any variable id and stores nothing, since this binding declares no
            // variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a rebind requested during
        // this pass sets a fresh bit and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            LayoutBindingAdapters.setRoundBackgroundColor(this.phoneLayout, R.attr.colorAccentTran, (java.lang.Float) null, (java.lang.Float) null);
            LayoutBindingAdapters.setRoundBackgroundColor(this.containerLayout, R.attr.colorAccentTran, (java.lang.Float) null, (java.lang.Float) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
