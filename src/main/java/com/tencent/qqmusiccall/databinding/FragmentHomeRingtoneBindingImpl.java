/*
 * Concrete binding for the ringtone home layout. A static table maps view ids to slots of the
 * array that mapBindings fills, and the constructor takes the views from those slots. Setting the
 * load state marks a dirty bit and requests a rebind. executeBindings later pushes the value into
 * the LoadStateView through a binding adapter. mDirtyFlags is read and written only while holding
 * a lock on this object.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState;
import com.tencent.qqmusiccall.R;

public class FragmentHomeRingtoneBindingImpl extends FragmentHomeRingtoneBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index in the bindings array; slots 0 and 1, which the constructor
        // reads as the root and the LoadStateView, are not listed here.
        sViewsWithIds.put(R.id.main_appbar, 2);
        sViewsWithIds.put(R.id.homeTopContainer, 3);
        sViewsWithIds.put(R.id.homeTabTitle, 4);
        sViewsWithIds.put(R.id.homeSearchButton, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }
    // views
    private final CoordinatorLayout rootLayout;
    private final com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView mboundView1;

    public FragmentHomeRingtoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count, covering indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHomeRingtoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (LoadStateView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts a first binding pass, so the LoadStateView receives the load state even when the
        // setter was never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; bit 0x1 marks a change to the load state
                // alone.
                mDirtyFlags = 0x2L;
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
        // 15 is the id this binding uses for loadState; any other id returns false to report that
        // the variable was not handled.
        if (15 == variableId) {
            setLoadState((LoadState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadState(LoadState LoadState) {
        this.loadState = LoadState;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        LoadState loadState = this.loadState;

        // 0x3 covers both bits. After only setLoadState the flags are 0x1, and 0x1 & 0x3 = 1, so
        // the adapter runs. After invalidateAll they are 0x2, which also matches.
        if ((dirtyFlags & 0x3L) != 0) {
            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.setLoadState(this.mboundView1, loadState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
