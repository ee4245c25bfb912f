/*
 * Fills the waveform trim layout's eight view slots and hands seven of them to
 * RingtoneTrimWaveformViewBinding, keeping the root FrameLayout here. Dirty state is a single bit,
 * 0x1. invalidateAll sets it in the constructor, and executeBindings clears it and applies the
 * adjustPanel background. Nothing else sets the bit, so another pass happens only after an
 * explicit invalidateAll.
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

/**
 * Has no variables and no observed fields; its only binding is a fixed background color on
 * adjustPanel.
 */
public class RingtoneTrimWaveformViewBindingImpl extends RingtoneTrimWaveformViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 7 are found by id; slots 0 and 1, the root frame and adjustPanel, are
        // found by their binding tags. That makes 8 slots.
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.mainPanel, 3);
        sViewsWithIds.put(R.id.lyric, 4);
        sViewsWithIds.put(R.id.audioTrimView, 5);
        sViewsWithIds.put(R.id.adjustLeft, 6);
        sViewsWithIds.put(R.id.adjustRight, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public RingtoneTrimWaveformViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must equal the number of slots: the six ids above plus the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RingtoneTrimWaveformViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, so onFieldChange never has a slot to report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.tencent.qqmusiccall.frontend.widget.AudioTrimView) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Only adjustPanel and the root carried binding tags, so only those two tags are cleared.
        this.adjustPanel.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Starts the single binding pass; this replaces the all-ones initial flag value with 0x1.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no change can trigger a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means an invalidateAll during the pass sets
        // the bit again and brings another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            // The color string is passed to setRoundBackgroundColorHex with both remaining
            // arguments null.
            LayoutBindingAdapters.setRoundBackgroundColorHex(this.adjustPanel, "#1EFFFFFF", null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
