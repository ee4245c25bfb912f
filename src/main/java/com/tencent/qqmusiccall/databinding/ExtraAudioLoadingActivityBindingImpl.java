/*
 * Concrete binding for the loading screen; it resolves all five child views by id and accepts the
 * presenter as variable 37. executeBindings reads no presenter data. setPresenter only stores the
 * model, marking nothing dirty and requesting no rebind. The full-rebind flag set by the
 * constructor's invalidateAll is simply taken and cleared by the first pass, which then leaves
 * hasPendingBindings false.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.audioextract.ExtractAudioViewModel;
import com.tencent.qqmusiccall.frontend.widget.LoadingLottieView;

public class ExtraAudioLoadingActivityBindingImpl extends ExtraAudioLoadingActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each child view has an id entry, in slots 1 to 5, so only the root in slot 0 has its tag
        // cleared by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolBarCancel, 3);
        sViewsWithIds.put(R.id.lottie_loading_view, 4);
        sViewsWithIds.put(R.id.loading_text, 5);
    }
    // views
    private final CoordinatorLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ExtraAudioLoadingActivityBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root plus the five views listed in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }
    private ExtraAudioLoadingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (TextView) bindings[5]
            , (LoadingLottieView) bindings[4]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[2]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 37 is the only accepted variable, and its value must be an ExtractAudioViewModel or
        // null.
        if (37 == variableId) {
            setPresenter((ExtractAudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(ExtractAudioViewModel Presenter) {
        this.presenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // This snapshot-and-clear under the lock is what makes hasPendingBindings return false
        // after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
