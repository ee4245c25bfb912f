/*
 * Holds a loading-state layout whose single root container has no bound data. Its one dirty bit,
 * 0x1, is the full-rebind bit that invalidateAll sets. executeBindings only clears that bit, so a
 * rebind changes nothing in the views. No variables or observable fields are handled, yet
 * setVariable reports success for any id.
 */
package com.tencent.blackkey.platform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadStateDefaultLoadingBindingImpl extends LoadStateDefaultLoadingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0x1: full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout container;

    public LoadStateDefaultLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One view is mapped: the container at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LoadStateDefaultLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        // The bit set here keeps hasPendingBindings true until the first executeBindings clears
        // it.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to zero under the lock is the method's only effect, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, so no variable is ever reported as unknown
        // to this binding.
        return true;
    }
}
