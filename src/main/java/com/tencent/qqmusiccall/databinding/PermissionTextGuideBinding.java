/*
 * Abstract binding for the permission_text_guide layout: it exposes the confirm button, two linear
 * layouts and two text views, and provides static inflate helpers that build the concrete binding
 * through the data binding library's inflation path. It declares no variables.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.R;

public abstract class PermissionTextGuideBinding extends ViewDataBinding {
    public final Button confirmButton;

    public final LinearLayout bottomLayout;

    public final LinearLayout cardLayout;

    public final TextView headerView;

    public final TextView bodyView;

    /**
     * The text and textView5 parameters are stored as headerView and bodyView.
     */
    protected PermissionTextGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, LinearLayout bottomLayout, LinearLayout cardLayout, TextView text, TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.bottomLayout = bottomLayout;
        this.cardLayout = cardLayout;
        this.headerView = text;
        this.bodyView = textView5;
    }

    /**
     * Uses the process-wide default DataBindingComponent; the four-argument form is deprecated.
     */
    public static PermissionTextGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
    @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} */
    @Deprecated
    public static PermissionTextGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.permission_text_guide and returns the binding created
        // for it, cast to this type.
        return (PermissionTextGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.permission_text_guide, root, attachToRoot, bindingComponent);
    }
}
