/*
 * Binds one panel button: an icon, its tint and an action label, with a click that reports the
 * button's position to the bound cell. Each setter stores its value in the inherited field, sets
 * one dirty bit and requests a rebind. executeBindings then applies only the view properties whose
 * bits are set. Nothing on the item is observed, so the owning binding must push new values
 * through the setters.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;

public class RingtoneItemPanelButtonBindingImpl extends RingtoneItemPanelButtonBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no lookups by id; the three views (root, icon and
        // text) are found through binding tags in slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout buttonLayout;
    private final TextView actionText;
    // listeners
    private final View.OnClickListener buttonClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the static
     * bit.
     */
    private long mDirtyFlags = -1L;

    public RingtoneItemPanelButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RingtoneItemPanelButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for observation, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.buttonLayout = (LinearLayout) bindings[0];
        this.buttonLayout.setTag(null);
        this.actionText = (TextView) bindings[2];
        this.actionText.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // listeners
        buttonClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the static bit 0x20 is set, but every mask in executeBindings includes it, so
            // the icon, tint, listener and text are all applied again.
            mDirtyFlags = 0x20L;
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
        // Ids 44, 21, 8, 18 and 26 are position, tint, item, icon and action. The three int
        // setters unbox the Integer, so a null value for any of them throws NullPointerException.
        if (44 == variableId) {
            setPosition((Integer) variable);
        }
        else if (21 == variableId) {
            setTint((Integer) variable);
        }
        else if (8 == variableId) {
            setItem((ICell) variable);
        }
        else if (18 == variableId) {
            setIcon((Integer) variable);
        }
        else if (26 == variableId) {
            setAction((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Dirty bits: 0x1 position, 0x2 tint, 0x4 item, 0x8 icon, 0x10 action, 0x20 static. The
     * position and item bits select no view update, because both are read from the fields at click
     * time.
     */
    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setTint(int Tint) {
        this.tint = Tint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setItem(ICell Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIcon(int Icon) {
        this.iconRes = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setAction(String Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int position = 0;
        int tint = 0;
        ICell Item = null;
        int iconRes = 0;
        String action = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        position = this.position;
        tint = this.tint;
        Item = this.item;
        iconRes = this.iconRes;
        action = this.mAction;
        // Mask 0x28 covers an icon change or the static pass. The stored resource id is passed as
        // it is, and it is 0 until setIcon has been called.
        if ((dirtyFlags & 0x28L) != 0) {

            ImageBindingAdapters.setImageOrClear(this.icon, iconRes);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The tint is an attribute id, for example R.attr.subtitleTextColor from the
            // expandable cell.
            ImageBindingAdapters.setTintAttr(this.icon, tint);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is attached only once, on the static pass.
            this.buttonLayout.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.actionText, action);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Only one listener exists, so sourceId is ignored. Position and item are read from the
        // fields at click time, so the latest values set apply even if no rebind has run yet.
        int position = this.position;
        ICell Item = this.item;
        boolean itemNotNull = (Item) != (null);
        if (itemNotNull) {

            // With no item the click does nothing.
            Item.onOperation(view, position);
        }
    }
}
