/*
 * Abstract base for the expandable local audio cell binding. It holds the ExpandableLayout and
 * root LinearLayout passed in by the subclass, plus the LocalTrimAudioItemCell item that the
 * subclass assigns and getItem returns.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.LocalTrimAudioItemCell;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class TrimLocalAudioCellExpandableBinding extends ViewDataBinding {

    public final ExpandableLayout expandableLayout;
    public final LinearLayout rootLayout;

    // Item
    protected LocalTrimAudioItemCell item;

    /**
     * _localFieldCount tells ViewDataBinding how many observed objects the subclass tracks.
     */
    protected TrimLocalAudioCellExpandableBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ExpandableLayout expandableLayout
                             ,LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandableLayout = expandableLayout;
        this.rootLayout = rootLayout;
    }

    public LocalTrimAudioItemCell getItem() {
        return item;
    }
}
