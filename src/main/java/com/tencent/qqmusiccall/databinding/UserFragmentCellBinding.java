/*
 * Abstract binding for a profile entry cell. It exposes five ImageViews and two TextViews for
 * direct access and holds the EntryCell item. Subclasses supply setItem, and getItem returns
 * whatever the subclass last stored in item.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.EntryCell;

public abstract class UserFragmentCellBinding extends ViewDataBinding {

    public final ImageView coverImage;
    public final ImageView playImage;
    public final ImageView editImage;
    public final ImageView vipImage;
    public final ImageView badgeImage;
    public final TextView nameText;
    public final TextView infoText;

    // Item
    protected EntryCell item;

    /**
     * The seven views are stored as given, while the root view and local field count go to
     * ViewDataBinding.
     */
    protected UserFragmentCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ImageView coverImage
                             ,ImageView playImage
                             ,ImageView editImage
                             ,ImageView vipImage
                             ,ImageView badgeImage
                             ,TextView nameText
                             ,TextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.editImage = editImage;
        this.vipImage = vipImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.infoText = infoText;
    }
    /**
     * The base declares no storage logic here; the concrete subclass decides how setting an item
     * updates item and the views.
     */
    public abstract void setItem(EntryCell Item);

    public EntryCell getItem() {
        return item;
    }
}
