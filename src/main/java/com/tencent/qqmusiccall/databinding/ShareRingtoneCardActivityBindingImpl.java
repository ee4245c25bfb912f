/*
 * Binds the ringtone card screen to a RingtoneCardHandler. Five click targets, four image buttons
 * and the action text, call matching handler methods, and a LoadStateView follows the handler's
 * load-state LiveData. setItem and the LiveData observer set bits in a dirty mask; executeBindings
 * copies and clears that mask under the lock, then updates only what those bits cover. Bit 0x1
 * marks the LiveData value, 0x2 the handler and 0x4 a full rebind. A full rebind also attaches the
 * listeners and sizes the action text drawables.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;

public class ShareRingtoneCardActivityBindingImpl extends ShareRingtoneCardActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id, each mapped to its index in the bindings array. The remaining
        // indices are 0 for the root and 1–6 for the action text, the four buttons and the
        // load-state view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView11, 7);
        sViewsWithIds.put(R.id.cardView, 8);
        sViewsWithIds.put(R.id.space_2, 9);
        sViewsWithIds.put(R.id.space_1, 10);
        sViewsWithIds.put(R.id.panel, 11);
        sViewsWithIds.put(R.id.space_3, 12);
        sViewsWithIds.put(R.id.exit, 13);
        sViewsWithIds.put(R.id.space_4, 14);
    }
    // dirty flags
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ImageButton actionButton2;
    @NonNull
    private final android.widget.ImageButton actionButton3;
    @NonNull
    private final android.widget.ImageButton actionButton4;
    @NonNull
    private final android.widget.ImageButton actionButton5;
    @NonNull
    private final com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView loadState;
    // listeners
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener5;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener1;

    public ShareRingtoneCardActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 15 entries covers indices 0–14, all of which the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ShareRingtoneCardActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the only observed slot is 0, the load-state LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Space) bindings[10]
            , (android.widget.Space) bindings[9]
            , (android.widget.Space) bindings[12]
            , (android.widget.Space) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on the mapped views so that each view's tag is free for other
        // uses.
        this.rootLayout.setTag(null);
        this.actionButton2 = (android.widget.ImageButton) bindings[2];
        this.actionButton2.setTag(null);
        this.actionButton3 = (android.widget.ImageButton) bindings[3];
        this.actionButton3.setTag(null);
        this.actionButton4 = (android.widget.ImageButton) bindings[4];
        this.actionButton4.setTag(null);
        this.actionButton5 = (android.widget.ImageButton) bindings[5];
        this.actionButton5.setTag(null);
        this.loadState = (com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView) bindings[6];
        this.loadState.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener4 = new OnClickListener(this, 4);
        // Each listener carries a source id: 1 is the action text, and 2–5 are the buttons with
        // the same number. _internalCallbackOnClick switches on this id.
        this.clickListener5 = new OnClickListener(this, 5);
        this.clickListener2 = new OnClickListener(this, 2);
        this.clickListener3 = new OnClickListener(this, 3);
        this.clickListener1 = new OnClickListener(this, 1);

        // bind all binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x4. Every test in executeBindings includes that bit, so
                // everything is bound again.
                this.dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Only variable id 37 is accepted; any other id returns false and nothing is stored.
        if (37 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard.RingtoneCardHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard.RingtoneCardHandler Item) {
        // The handler itself is not observed here; only its LiveData is, once executeBindings
        // reads it.
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x7 test, so a new handler causes its LiveData to be re-read
            // and the load-state view refreshed. Listeners are not reattached, since they read
            // this.item on every click.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        // Slot 0, the load-state LiveData, is the only slot that can mark the binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadState((androidx.lifecycle.MutableLiveData<LoadStateView.LoadState>) object, branch);
        }
        return false;
    }
    private boolean onChangeLoadState(androidx.lifecycle.MutableLiveData<LoadStateView.LoadState> LoadState, int fieldId) {
        // A value change on the LiveData arrives as fieldId 0 and sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask together keeps any change that arrives during the pass
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadStateView.LoadState loadStateValue = null;
        com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard.RingtoneCardHandler item = this.item;
        androidx.lifecycle.MutableLiveData<LoadStateView.LoadState> loadState = null;

        // Example: a LiveData update leaves the mask at 0x1. Masking with 0x7 is nonzero, so the
        // value is read again and pushed to the LoadStateView, while the 0x4 block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.loadState
                    loadState = item.getLoadState();
                }
                // Moves the LiveData observer onto the current handler's LiveData, or drops it
                // when that LiveData is null. LiveData is only observed while a lifecycle owner is
                // set on the binding.
                updateLiveDataRegistration(0, loadState);


                // With no handler or no LiveData, loadStateValue stays null and null is passed to
                // setLoadState.
                if (loadState != null) {
                    // read item.loadState.getValue()
                    loadStateValue = loadState.getValue();
                }
        }
        // Listeners and drawable sizes never change, so they are applied only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton2.setOnClickListener(this.clickListener2);
            this.actionButton3.setOnClickListener(this.clickListener3);
            this.actionButton4.setOnClickListener(this.clickListener4);
            this.actionButton5.setOnClickListener(this.clickListener5);
            this.actionText.setOnClickListener(this.clickListener1);
            // Sets the action text's compound drawables to 24 by 24.
            TextViewBindingAdapters.setTextDrawableSize(this.actionText, 24, 24);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on the same bits as the read above, so the view always receives the value just
            // read.
            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.setLoadState(this.loadState, loadStateValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads this.item into a local once, so the null check and the call use the same
        // reference. When no handler is bound, the click is dropped.
        switch(sourceId) {
            case 4: {
                // item
                com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard.RingtoneCardHandler item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // Source 4, the fourth action button.
                    item.onActionButton4Click(callbackArg_0);
                }
                break;
            }
            case 5: {
                // item
                com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard.RingtoneCardHandler item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // Source 5, the fifth action button.
                    item.onActionButton5Click(callbackArg_0);
                }
                break;
            }
            case 2: {
                // item
                com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard.RingtoneCardHandler item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // Source 2, the second action button.
                    item.onActionButton2Click(callbackArg_0);
                }
                break;
            }
            case 3: {
                // item
                com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard.RingtoneCardHandler item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // Source 3, the third action button.
                    item.onActionButton3Click(callbackArg_0);
                }
                break;
            }
            case 1: {
                // item
                com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard.RingtoneCardHandler item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // Source 1, the action text.
                    item.onActionTextClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
