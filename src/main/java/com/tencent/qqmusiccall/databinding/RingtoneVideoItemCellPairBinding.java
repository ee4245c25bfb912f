/*
 * Abstract binding for a layout that shows two ringtone video cells side by side. It holds the two
 * included cell bindings and the RingtoneVideoPairCell they display, and its Impl subclass fills
 * in the item and drives rebinding.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneVideoPairCell;

public abstract class RingtoneVideoItemCellPairBinding extends ViewDataBinding {

    public final RingtoneVideoItemCellBinding cellOne;

    public final RingtoneVideoItemCellBinding cellTwo;

    protected RingtoneVideoPairCell item;

    protected RingtoneVideoItemCellPairBinding(Object bindingComponent, View root, int localFieldCount
        , RingtoneVideoItemCellBinding cellOne, RingtoneVideoItemCellBinding cellTwo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cellOne = cellOne;
        // Marking each included binding as contained ties it to this parent, so the child's
        // rebinds run as part of this binding's passes.
        setContainedBinding(this.cellOne);
        this.cellTwo = cellTwo;
        setContainedBinding(this.cellTwo);
    }

    public RingtoneVideoPairCell getItem() {
        return item;
    }

}
