/*
 * Connects the permission guide views to the inflated layout and gives two of them rounded
 * backgrounds. The id table and mapBindings place each view in a slot, and the private constructor
 * hands the slots to the parent's fields. The first executeBindings after invalidateAll applies
 * the backgrounds. With no variables and no observed fields, nothing else sets the bit that
 * triggers it.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;

public class PermissionGuideBindingImpl extends PermissionGuideBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are found without ids; textView5, imageView13, textView14 and switch1 take
        // slots 3 to 6, so the array size is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView5, 3);
        sViewsWithIds.put(R.id.imageView13, 4);
        sViewsWithIds.put(R.id.textView14, 5);
        sViewsWithIds.put(R.id.switch1, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public PermissionGuideBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PermissionGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes contentLayout and slot 1 the constraint root; slot 3 (textView5) is the
        // description and slot 5 (textView14) the title.
        super(bindingComponent, root, 0, (android.widget.Button)bindings[2], (android.widget.LinearLayout)bindings[0]
            , (android.widget.ImageView)bindings[4], (androidx.appcompat.widget.SwitchCompat)bindings[6]
            , (android.widget.TextView)bindings[5], (android.widget.TextView)bindings[3]);
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0 is the only bit executeBindings tests.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // True on the first pass and after each later invalidateAll. The button gets the
        // colorAccent attribute with both float arguments null. The root layout gets the white
        // attribute with 4f and null.
        if ((dirtyFlags & 0x1L) != 0) {
            LayoutBindingAdapters.setRoundBackgroundColor(this.actionButton, com.tencent.qqmusiccall.R.attr.colorAccent
            , (Float) null, (Float) null);
            LayoutBindingAdapters.setRoundBackgroundColor(this.rootLayout, com.tencent.qqmusiccall.R.attr.white
            , 4f, (Float) null);
        }
    }
}
