/*
 * Concrete binding for that dialog layout, with no observed fields. The constructor resolves five
 * views, and then invalidateAll sets the single dirty bit. The first executeBindings therefore
 * gives the positive button a rounded accent background and rounds the root layout's corners by a
 * dimension resource. Later passes change nothing unless invalidateAll is called again.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;

public class Dialog1BindingImpl extends Dialog1Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots: title 2, text 3 and negative button 4. Slots 0 and 1,
        // the root and the positive button, are not in this map; they are the two views whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.dialog_text, 3);
        sViewsWithIds.put(R.id.dialog_btn_negative, 4);
    }

    // views
    private final LinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public Dialog1BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private Dialog1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, so the negative button comes from slot 4
        // and the positive one from slot 1.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]);
        this.dialogBtnPositive.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        return true;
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
        if ((dirtyFlags & 0x1L) != 0) {

            LayoutBindingAdapters.setRoundBackgroundColor(this.dialogBtnPositive, R.attr.colorAccent, null, null);
            // The radius is read from resources at bind time; getDimension returns it in pixels
            // for the current display.
            LayoutBindingAdapters.setLayoutRoundCornerRadius(this.rootLayout, (this.rootLayout.getResources().getDimension(R.dimen.common_round_layout_radius)));
        }
    }
}
