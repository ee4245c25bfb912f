/*
 * Maps the 11 views of the ringtone card layout into the base-class fields and runs a binding pass
 * that gives the tag label a rounded background. There are no variables and no observed fields.
 * After the first pass, only invalidateAll schedules that work again.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;

public class ShareRingtoneCardViewBindingImpl extends ShareRingtoneCardViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id, with their index in the bindings array; index 0 (the root) and index
        // 1 (the tag label) are found by binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.cardBackground, 3);
        sViewsWithIds.put(R.id.picture, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.textView20, 7);
        sViewsWithIds.put(R.id.imageView7, 8);
        sViewsWithIds.put(R.id.textView21, 9);
        sViewsWithIds.put(R.id.barcode, 10);
    }
    // dirty flags
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ShareRingtoneCardViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 11 entries covers indices 0–10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShareRingtoneCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags on the two tagged views so each tag is free for other uses.
        this.tagLabel.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // bind all binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use; setting it schedules the background pass again.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; this returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        // There are no observable slots, so every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs on the first pass, because the initial mask of -1 includes 0x1, and after
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            // Applies a fixed colour string, a corner radius of 4.0f and null as the last
            // argument.
            LayoutBindingAdapters.setRoundBackgroundColorRadiusPx(this.tagLabel, "#FF0000", 4.0f, null);
        }
    }
}
