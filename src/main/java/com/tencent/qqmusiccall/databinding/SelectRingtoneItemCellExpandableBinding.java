/*
 * Declares the views and the RingtoneItem variable of an expandable ringtone row: an
 * ExpandableLayout and the root LinearLayout. The Impl subclass fills these fields from its mapped
 * views and assigns item.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class SelectRingtoneItemCellExpandableBinding extends ViewDataBinding {

    public final ExpandableLayout expandableLayout;

    public final LinearLayout contentLayout;

    /**
     * It is assigned by the subclass's setItem, which also registers the item so its property
     * notifications trigger rebinds.
     */
    protected RingtoneItem item;

    protected SelectRingtoneItemCellExpandableBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ExpandableLayout expandableLayout, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandableLayout = expandableLayout;
        this.contentLayout = contentLayout;
    }

    public RingtoneItem getItem() {
        return this.item;
    }
}
