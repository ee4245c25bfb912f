/*
 * Declares the six views of the permission guide layout as public fields: an action button, a
 * content layout, an icon, a switch, a title and a description. It also inflates that layout into
 * a binding. It holds no data variables; the concrete subclass supplies the views from the
 * inflated hierarchy and styles them.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PermissionGuideBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final SwitchCompat permissionSwitch;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;

    /**
     * The views arrive already cast by the subclass; the constructor only stores them, and the
     * local field count goes to the base class.
     */
    protected PermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, LinearLayout contentLayout, ImageView iconView
        , SwitchCompat permissionSwitch, TextView titleView, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.permissionSwitch = permissionSwitch;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    @NonNull
    public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument inflate with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the permission_guide layout; when attachToRoot is false, root only supplies
        // layout parameters.
        return (PermissionGuideBinding)ViewDataBinding.inflateInternal(inflater, com.tencent.qqmusiccall.R.layout.permission_guide, root, attachToRoot, component);
    }

}
