/*
 * Finds the tabbed screen's views and hands them to its base class. It declares no variables and
 * observes nothing, so its binding pass only clears the dirty flags.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.R;

public class CommonTabLayoutActivityBindingImpl extends CommonTabLayoutActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each of the four view ids to a slot in the five-entry array from mapBindings; slot 0
     * holds the root layout, which is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public CommonTabLayoutActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonTabLayoutActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable slots because there is nothing to watch. The arguments follow the
        // base constructor's order, so the tab layout comes from slot 3 before the toolbar from
        // slot 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[3]
            , (com.tencent.blackkey.frontend.widget.CenteredTitleToolbar) bindings[2]
            , (com.tencent.blackkey.frontend.widget.ScrollControlViewPager) bindings[4]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single 0x1 bit stands for a full invalidation and keeps hasPendingBindings
                // true until executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing, because no variable exists to hold a
            // value.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
