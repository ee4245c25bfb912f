/*
 * Declares the panel button binding. It keeps the bound variables as protected fields beside one
 * public icon view, and its abstract setters are left to an implementation that turns them into
 * dirty bits and view updates.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;

public abstract class RingtoneItemPanelButtonBinding extends ViewDataBinding {
    // fields
    protected int position;
    /**
     * An attribute id, not a color value.
     */
    protected int tint;
    protected ICell item;
    public final ImageView icon;
    protected int iconRes;
    protected String mAction;
    protected RingtoneItemPanelButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
    public ICell getItem() { return item; }
    public abstract void setItem(ICell Item);
    public abstract void setAction(String Action);
    /**
     * The position is the value the click handler passes to the item's onOperation; the expandable
     * cell sets it to a RingtoneActionIds value.
     */
    public abstract void setPosition(int Position);
    public abstract void setIcon(int Icon);
    public abstract void setTint(int Tint);
}
