/*
 * Binds a layout of four clickable text choices to a HostTypeChoiceItem handler. The constructor
 * maps the views, creates one callback per choice and calls invalidateAll, so the first
 * executeBindings sees flag 0x2 and attaches the listeners. setHandler, or a change reported by
 * the registered handler, sets flag 0x1 and schedules a rebind. The views need no update for it,
 * because each click reads the current handler only when it fires in _internalCallbackOnClick.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.debug.hosttype.HostTypeChoiceItem;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;

public class DebugHostTypeChoiceCellsBindingImpl extends DebugHostTypeChoiceCellsBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // dirty flag: 0x1 handler changed, 0x2 full rebind
    private  long mDirtyFlags = -1L;

    public DebugHostTypeChoiceCellsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a five-slot array: slot 0 is the root layout and slots 1 to 4 are the
        // choice views. sIncludes and sViewsWithIds are null, so no included layouts or id-only
        // views are mapped.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private DebugHostTypeChoiceCellsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which setHandler uses as field 0. Slot order
        // differs from the field names: choiceOne is slot 1, choiceFour slot 2, choiceTwo slot 3
        // and choiceThree slot 4.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.choiceOne.setTag(null);
        this.choiceTwo.setTag(null);
        this.choiceThree.setTag(null);
        this.choiceFour.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any partial flags, including the initial -1, are
                // replaced by the single full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the -1 a new instance starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted, and its value must be a HostTypeChoiceItem or null, or
        // the cast throws ClassCastException; any other id returns false and changes nothing.
        if (8 == variableId) {
            setHandler((HostTypeChoiceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(HostTypeChoiceItem Handler) {
        // Registering the new handler as local field 0 routes its change notifications to
        // onFieldChange, and this happens before the field is stored.
        updateRegistration(0, Handler);
        this.item = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHandlerChanged((HostTypeChoiceItem) object, fieldId);
        }
        return false;
    }
    private boolean onHandlerChanged(HostTypeChoiceItem Handler, int fieldId) {
        // Only fieldId 0 marks the handler dirty and returns true; any other property id returns
        // false and triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a bit set after this snapshot
            // survives and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HostTypeChoiceItem handler = null;

        handler = this.item;
        // Listeners are attached only on a full rebind. After setHandler the flags are 0x1, and
        // 0x1 & 0x2 is 0, so the listeners stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.choiceOne.setOnClickListener(mCallback1);
            this.choiceTwo.setOnClickListener(mCallback3);
            this.choiceThree.setOnClickListener(mCallback4);
            this.choiceFour.setOnClickListener(mCallback2);
        }
    }

    /**
     * Each case copies this.item into a local before the null check, so a concurrent setHandler
     * cannot null it between the check and the call. A null handler drops the click. Every choice
     * passes the same 99, so the handler can tell choices apart only by the View.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler != null
        boolean handlerJavaLangObjectNull1 = false;
        // handler
        HostTypeChoiceItem handler = null;



        // sourceId is the id given to each OnClickListener in the constructor: 1 is choiceOne, 2
        // is choiceFour, 3 is choiceTwo and 4 is choiceThree. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // handler
                handler = this.item;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                handlerJavaLangObjectNull1 = handlerJavaLangObjectNull;
                if (handlerJavaLangObjectNull1) {


                    // callback: handler::onClick
                    handler.onOperation(callbackArg_0, 99);
                }
                break;
            }
            case 2: {
                // handler
                handler = this.item;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                handlerJavaLangObjectNull1 = handlerJavaLangObjectNull;
                if (handlerJavaLangObjectNull1) {


                    // callback: handler::onClick
                    handler.onOperation(callbackArg_0, 99);
                }
                break;
            }
            case 3: {
                // handler
                handler = this.item;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                handlerJavaLangObjectNull1 = handlerJavaLangObjectNull;
                if (handlerJavaLangObjectNull1) {


                    // callback: handler::onClick
                    handler.onOperation(callbackArg_0, 99);
                }
                break;
            }
            case 4: {
                // handler
                handler = this.item;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                handlerJavaLangObjectNull1 = handlerJavaLangObjectNull;
                if (handlerJavaLangObjectNull1) {


                    // callback: handler::onClick
                    handler.onOperation(callbackArg_0, 99);
                }
                break;
            }
        }
    }
}
