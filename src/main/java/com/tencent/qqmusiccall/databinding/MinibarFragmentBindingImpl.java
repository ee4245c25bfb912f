/*
 * Maps the minibar layout into a two-slot array: the root FrameLayout at slot 0 and the
 * MinibarView, found by its id, at slot 1. With no variables and no binding expressions, a rebind
 * only clears the dirty flag.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqmusiccall.R;

public class MinibarFragmentBindingImpl extends MinibarFragmentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vinyl, 1);
    }
    @NonNull
    private final android.widget.FrameLayout vinylContainer;

    public MinibarFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MinibarFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tencent.qqmusiccall.frontend.minibar.MinibarView) bindings[1]
            );
        // The root layout is kept privately; only the minibar view is public, through the base
        // class.
        this.vinylContainer = (android.widget.FrameLayout) bindings[0];
        this.vinylContainer.setTag(null);
        setRootTag(root);
        // Starts the first rebind pass, which here has no view updates to make.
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
            // Reports every id as set although none is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Consumes the dirty bit so that hasPendingBindings turns false after one pass; there is
        // nothing to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
